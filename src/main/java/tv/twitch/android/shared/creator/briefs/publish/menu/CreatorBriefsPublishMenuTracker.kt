/*
 * Maps publish menu actions onto composer tracker calls: send interactions labelled public or
 * subscriber, a save_video interaction, base layer manipulation by composition type, and the save
 * result passed through as given.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.mediadownloader.DownloadResult

class CreatorBriefsPublishMenuTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {

    fun trackPublishToPublic() {
        composerTracker.trackComposerInteraction("send", "public")
    }

    fun trackPublishToSubscribers() {
        composerTracker.trackComposerInteraction("send", "subscriber")
    }

    /**
     * The presenter calls this only after confirming the base layer was manipulated, passing the
     * composition type read from aggregate state.
     */
    fun trackManipulatedBaseLayer(compositionType: CreatorBriefCompositionType) {
        composerTracker.trackPZMInteraction(compositionType)
    }

    fun trackSaveVideo() {
        composerTracker.trackComposerInteraction("save_video", "save")
    }

    fun trackSaveVideoResult(result: DownloadResult) {
        composerTracker.trackSaveVideoResult(result)
    }
}
