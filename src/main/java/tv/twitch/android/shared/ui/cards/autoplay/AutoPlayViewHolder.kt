package tv.twitch.android.shared.ui.cards.autoplay

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder

/** [AbstractTwitchRecyclerViewHolder] that is capable of managing an [AutoPlayCoordinator]'s behavior as it's scrolled
 * in/out of view. */
abstract class AutoPlayViewHolder<P>(root: View) : AbstractTwitchRecyclerViewHolder(root), ActivatableObject {
    /**
     * Subclasses can override this to keep a card from autoplaying when activated.
     */
    override val isAutoPlayEnabled: Boolean = true

    abstract fun updateAutoPlayState(state: AutoPlayState)
    abstract fun getVideoContainer(): ViewGroup

    abstract val playable: P?

    /**
     * The tag is set on every attach, so a view reused by another holder always points at its
     * current holder.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // make it possible to get the ViewHolder through the view itself
        itemView.tag = this
    }
}
