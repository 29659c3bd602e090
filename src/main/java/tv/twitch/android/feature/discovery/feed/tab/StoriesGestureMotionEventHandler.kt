/*
 * Wraps a MotionEvent lambda as a named function class, passing every event through unchanged.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.view.MotionEvent

internal class StoriesGestureMotionEventHandler(
    private val onMotionEvent: (MotionEvent) -> Unit
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        onMotionEvent(event)
    }
}
