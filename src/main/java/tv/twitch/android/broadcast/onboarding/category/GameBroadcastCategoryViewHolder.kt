/*
 * Holds the box-art image and name label of one category grid cell, found once when the holder is
 * created so binding code can set them without repeating view lookups.
 */
package tv.twitch.android.broadcast.onboarding.category

import android.view.View
import android.widget.TextView

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget

class GameBroadcastCategoryViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

    val boxArtImage: AspectRatioMaintainingNetworkImageWidget = view.findViewById(R.id.game_broadcast_category_box_art)
    val categoryName: TextView = view.findViewById(R.id.game_broadcast_category_name)

}
