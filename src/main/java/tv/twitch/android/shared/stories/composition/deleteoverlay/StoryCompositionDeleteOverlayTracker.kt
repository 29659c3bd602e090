/*
 * Reports a "delete_layer" composer interaction carrying the item's tracking value; the presenter
 * calls it on PerformDelete, before the item is shrunk and the delete is dispatched.
 */
package tv.twitch.android.shared.stories.composition.deleteoverlay

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.creator.briefs.tracking.trackingValue
import tv.twitch.android.shared.stories.interactive.InteractiveItem

class StoryCompositionDeleteOverlayTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {
    fun trackDeleteLayer(interactiveItem: InteractiveItem) {
        composerTracker.trackComposerInteraction(
            "delete_layer",
            interactiveItem.trackingValue,
        )
    }
}
