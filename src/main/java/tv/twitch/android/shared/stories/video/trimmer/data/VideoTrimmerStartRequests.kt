/*
 * Models the requests sent to the video trimmer: start trimming a video with a composition to
 * revert to, save a video without trimming it, or finish trimming.
 */
package tv.twitch.android.shared.stories.video.trimmer.data

import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType

sealed class VideoTrimmerStartRequests {
    data class StartVideoTrimming(
        val editingVideo: CameraResult.Video,
        val revertingCompositionType: CreatorBriefCompositionType
    ) : VideoTrimmerStartRequests() {

        /**
         * Returns false only when the revert target is a Camera composition whose cameraResult
         * equals editingVideo. Any other revert type casts to null, and null != editingVideo is
         * true.
         */
        fun isEditingNewVideo(): Boolean {
            return (revertingCompositionType as? CreatorBriefCompositionType.Camera)
                ?.cameraResult != editingVideo
        }
    }

    data class SaveVideoWithoutInitialTrim(
        val editingVideo: CameraResult.Video,
    ) : VideoTrimmerStartRequests()

    data object FinishVideoTrimming : VideoTrimmerStartRequests()
}
