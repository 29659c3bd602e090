/*
 * Finds each view of the drop row once, when the holder is built, and keeps it as a field so bind
 * code can set text, visibility and progress directly. Two bar-and-caption pairs exist side by
 * side: one for minutes-watched progress and one for subscription-count progress.
 */
package tv.twitch.android.feature.drops.inventory.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.feature.drops.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class MinutesWatchedDropViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
    val dropName: TextView = itemView.findViewById(R.id.drop_name)
    val gameName: TextView = itemView.findViewById(R.id.game_name)
    val awardDate: TextView = itemView.findViewById(R.id.date_awarded)
    val connectionRequired: TextView = itemView.findViewById(R.id.connection_required)
    val count: TextView = itemView.findViewById(R.id.count)
    /**
     * A NetworkImageWidget, so binding code can load the benefit image from a URL with
     * setImageURL.
     */
    val icon: NetworkImageWidget = itemView.findViewById(R.id.icon)
    val lock: ImageView = itemView.findViewById(R.id.lock_icon)
    val claimDropContainer: FrameLayout = itemView.findViewById(R.id.claim_drop_container)
    val claimDropButton: TextView = itemView.findViewById(R.id.claim_drop_button)
    val progressBar: ProgressBar = itemView.findViewById(R.id.drop_progress_bar)
    val progressCaption: TextView = itemView.findViewById(R.id.progress_caption)
    val progressSubDropsBar: ProgressBar = itemView.findViewById(R.id.sub_drop_progress_bar)
    val progressSubDropsCaption: TextView = itemView.findViewById(R.id.sub_drop_progress_caption)

    companion object {
        // The layout this holder expects; every id looked up above must exist in it.
        val resId = R.layout.minutes_watched_drop_recycler_item
    }
}
