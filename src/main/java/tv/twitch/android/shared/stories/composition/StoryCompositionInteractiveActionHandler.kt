package tv.twitch.android.shared.stories.composition

import android.view.MotionEvent

/**
 * Receives the touch events of the story composition while an interactive item is being moved,
 * e.g. the delete overlay that deletes an item released over its target.
 */
interface StoryCompositionInteractiveActionHandler {
    fun onTouchEvent(event: MotionEvent)
}
