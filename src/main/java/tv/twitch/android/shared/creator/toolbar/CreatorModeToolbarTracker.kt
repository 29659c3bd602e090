/*
 * Reports profile icon interactions as UI interaction events, using fixed screen, section and
 * element names plus the interaction type the caller passes in.
 */
package tv.twitch.android.shared.creator.toolbar

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorModeToolbarTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
) {
    companion object {
        private const val PROFILE_ICON_ELEMENT = "profile_button"
        private const val PROFILE_INTERACTION_SCREEN_NAME = "profile_own"
        private const val PROFILE_SECTION = "profile_videos"
    }

    /**
     * interactionType is passed through unchanged, for example "tap" or "long_press".
     */
    fun trackProfileIconInteraction(interactionType: String) {
        // Only the interaction type changes between calls. The screen name, content and item name
        // come from the constants above.
        pageViewTracker.uiInteraction(
            screenName = PROFILE_INTERACTION_SCREEN_NAME,
            interactionType = interactionType,
            interactionContent = PROFILE_SECTION,
            itemName = PROFILE_ICON_ELEMENT,
        )
    }
}
