/*
 * Caches the two text views of a tip row. If the layout lacks either id, the non-null property
 * check throws during construction.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import android.view.View
import android.widget.TextView

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder

class GameBroadcastStreamTipViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
    val primaryText: TextView = view.findViewById(R.id.game_broadcast_stream_tip_item_primary_text)
    val secondaryText: TextView = view.findViewById(R.id.game_broadcast_stream_tip_item_secondary_text)
}
