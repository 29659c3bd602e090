/*
 * Shows one shortcut card in a list row and reports taps on it. The views are looked up once, when
 * the holder is built. onBindDataItem fills them from the bound item's model. The click listener
 * set in init reads whichever item is bound at tap time and pushes its model to the shared
 * dispatcher.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedShortcutsPanelCardModelItemViewHolder(
    view: View,
    private val context: Context,
    private val selectedCardDispatcher: EventDispatcher<CreatorHomeFeedShortcutsPanelCardModel>
) : AbstractTwitchRecyclerViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)
    private val ctaLabel: TextView = view.findViewById(R.id.cta_label)
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val iconBackground: ImageView = view.findViewById(R.id.icon_background)

    init {
        // Set once per holder, not per bind; fetching the bound item at click time keeps taps
        // correct after the row is rebound to another card.
        itemView.setOnClickListener {
            getBindingDataItem(CreatorHomeFeedShortcutsPanelCardAdapterItem::class.java)?.let {
                selectedCardDispatcher.pushEvent(it.model)
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        // Any item of another class is skipped, and the views keep whatever they showed last.
        val cardModel = item.to(CreatorHomeFeedShortcutsPanelCardAdapterItem::class.java)?.model ?: return

        title.text = cardModel.title
        ctaLabel.text = cardModel.ctaLabel
        // Drawables are resolved from the stored resource ids again on every bind.
        icon.setImageDrawable(ContextCompat.getDrawable(context, cardModel.icon))
        iconBackground.setImageDrawable(ContextCompat.getDrawable(context, cardModel.iconBackground))
    }
}
