/*
 * Base for game card view holders: it finds the name, viewer count, icon, new-game pill and tag
 * row views once per inflated view, then narrows each bound item to the subclass's type before
 * calling onBindGameItem.
 */
package tv.twitch.android.shared.ui.cards.game

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.ui.kit.primitives.Pill
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

abstract class AbstractLiveGameViewHolder<T : RecyclerAdapterItem>(view: View) :
    AbstractTwitchRecyclerViewHolder(view) {

    protected val gameName: TextView = view.findViewById(R.id.game_name)
    protected val viewerIcon: ImageView = view.findViewById(R.id.viewer_icon)
    protected val viewers: TextView = view.findViewById(R.id.viewers)
    protected val icon: NetworkImageWidget = view.findViewById(R.id.game_icon)
    protected val newGamePill: Pill = view.findViewById(R.id.new_game_pill)
    protected val tagsViewDelegate =
        TagRowViewDelegate(itemView.context, view.findViewById<ViewGroup>(R.id.tags_container))

    abstract fun onBindGameItem(item: T)

    /**
     * Needed because T is erased at runtime, so the narrowing in onBindDataItem has to be given
     * the class explicitly.
     */
    abstract val clazz: Class<T>

    /**
     * If to yields null, onBindGameItem is skipped.
     */
    override fun onBindDataItem(item: RecyclerAdapterItem) {
        to(item, clazz)?.let { onBindGameItem(it) }
    }
}
