/*
 * Forwards each MotionEvent unchanged to the given view delegate's onMotionEvent.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.view.MotionEvent

internal class ViewDelegateMotionEventHandler(
    private val viewDelegate: DiscoveryFeedHomeViewDelegate
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        viewDelegate.onMotionEvent(event)
    }
}
