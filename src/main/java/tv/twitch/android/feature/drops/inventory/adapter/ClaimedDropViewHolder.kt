/*
 * Holds the views of one claimed-drop row, looked up once by id when the holder is created so that
 * binding only assigns values.
 */
package tv.twitch.android.feature.drops.inventory.adapter

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.feature.drops.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ClaimedDropViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {

    val dropName: TextView = itemView.findViewById(R.id.drop_name)
    val gameName: TextView = itemView.findViewById(R.id.game_name)
    val awardDate: TextView = itemView.findViewById(R.id.date_awarded)
    val connectionRequired: TextView = itemView.findViewById(R.id.connection_required)
    val count: TextView = itemView.findViewById(R.id.count)
    val icon: NetworkImageWidget = itemView.findViewById(R.id.icon)

    /**
     * Layout that the claimed-drop item reports to the adapter; it must contain every id looked up
     * above.
     */
    companion object { val resId = R.layout.inventory_drop_recycler_item }
}
