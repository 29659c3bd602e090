/*
 * Reports a tap on a compact stream card's more options.
 */
package tv.twitch.android.shared.ui.cards.live

import tv.twitch.android.models.streams.StreamModelBase

interface CompactStreamMoreOptionsClickListener {
    fun onMoreOptionsClicked(model: StreamModelBase, position: Int)
}
