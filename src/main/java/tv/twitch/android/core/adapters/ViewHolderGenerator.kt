package tv.twitch.android.core.adapters

import android.view.View

/**
 * Creates a view holder for a given view.
 */
fun interface ViewHolderGenerator {
    /**
     * Called with an inflated view to wrap it in a holder.
     */
    fun generateViewHolder(view: View): AbstractTwitchRecyclerViewHolder
}
