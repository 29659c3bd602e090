/*
 * Reports a switch of composition type to the shared composer tracker as a "change_base_type"
 * interaction. The reported value comes from the type's baseTypeTrackingValue extension.
 */
package tv.twitch.android.shared.creator.briefs.type.menu

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.creator.briefs.tracking.baseTypeTrackingValue

class BriefsTypeMenuTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker
) {
    fun trackCompositionTypeChange(compositionType: CreatorBriefCompositionType) {
        composerTracker.trackComposerInteraction("change_base_type", compositionType.baseTypeTrackingValue)
    }
}
