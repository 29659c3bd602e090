/*
 * Reports a tap on a stream card's more options button.
 */
package tv.twitch.android.shared.ui.cards.live

interface StreamMoreOptionsClickListener {
    fun onMoreOptionsClicked(streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider, position: Int)
}
