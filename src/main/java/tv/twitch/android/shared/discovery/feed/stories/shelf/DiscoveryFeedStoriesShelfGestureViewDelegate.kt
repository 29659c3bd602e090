/*
 * Turns an overlay view into a touch catcher. Every touch on it is pushed as an event for the
 * presenter, and the presenter's state decides whether the overlay is shown or hidden.
 */
package tv.twitch.android.shared.discovery.feed.stories.shelf

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

/**
 * Lint's accessibility check is silenced because the touch listener never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class DiscoveryFeedStoriesShelfGestureViewDelegate constructor(
    private val interceptorOverlayView: View
) : RxViewDelegate<
    DiscoveryFeedStoriesShelfGesturePresenter.State,
    DiscoveryFeedStoriesShelfGestureViewDelegate.Event
    >(interceptorOverlayView) {

    sealed class Event : ViewDelegateEvent {
        data class OnStoriesShelfGestureOverlayMotionEvent(val motionEvent: MotionEvent) : Event()
    }

    init {
        setStoriesShelfGestureInterceptorOverlayTouchListener()
    }

    private fun setStoriesShelfGestureInterceptorOverlayTouchListener() {
        interceptorOverlayView.setOnTouchListener { _, motionEvent ->
            pushEvent(Event.OnStoriesShelfGestureOverlayMotionEvent(motionEvent))
            // Returning true consumes the touch, so views under the overlay do not get it. Because
            // ACTION_DOWN is consumed, the rest of the gesture keeps arriving here.
            true
        }
    }

    override fun render(state: DiscoveryFeedStoriesShelfGesturePresenter.State) {
        super.render(state)
        when (state) {
            DiscoveryFeedStoriesShelfGesturePresenter.State.GestureOverlayHidden -> {
                interceptorOverlayView.visibilityForBoolean(false)
            }
            DiscoveryFeedStoriesShelfGesturePresenter.State.GestureOverlayVisible -> {
                interceptorOverlayView.visibilityForBoolean(true)
            }
        }
    }
}
