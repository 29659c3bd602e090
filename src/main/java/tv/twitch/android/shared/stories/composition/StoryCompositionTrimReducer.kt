/*
 * Reduces a trim click together with the current composition type to a composition type. The type
 * is passed through unchanged.
 */
package tv.twitch.android.shared.stories.composition

import tv.twitch.android.shared.creator.briefs.composer.overlay.navigation.BriefsOverlayNavigationEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType

internal object StoryCompositionTrimReducer : (BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.TrimClicked, CreatorBriefCompositionType) -> CreatorBriefCompositionType {
    override fun invoke(
        clicked: BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.TrimClicked,
        type: CreatorBriefCompositionType
    ): CreatorBriefCompositionType {
        // The click argument is ignored, so the output always equals the type passed in.
        return type
    }
}
