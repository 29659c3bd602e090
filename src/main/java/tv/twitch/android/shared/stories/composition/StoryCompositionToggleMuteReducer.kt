/*
 * Reduces a toggle-mute click together with the current composition type to a composition type.
 * The result is the incoming type, with no change.
 */
package tv.twitch.android.shared.stories.composition

import tv.twitch.android.shared.creator.briefs.composer.overlay.navigation.BriefsOverlayNavigationEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType

internal object StoryCompositionToggleMuteReducer : (BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.ToggleMuteClicked, CreatorBriefCompositionType) -> CreatorBriefCompositionType {
    override fun invoke(
        clicked: BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.ToggleMuteClicked,
        type: CreatorBriefCompositionType
    ): CreatorBriefCompositionType {
        // The click is not read, so for any click the output equals the input type, e.g. type T in
        // gives T out.
        return type
    }
}
