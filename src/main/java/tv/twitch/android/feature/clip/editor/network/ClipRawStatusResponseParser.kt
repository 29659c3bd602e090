/*
 * Maps ClipRawStatusQuery data into a ClipRawStatusResponse. A missing clip or raw media leaves
 * the matching fields null, and the clip duration in seconds is converted to Long. The quality
 * option list is never null, because absent qualities become an empty list.
 */
package tv.twitch.android.feature.clip.editor.network

import tv.twitch.android.models.clips.ClipQualityOption
import tv.twitch.gql.ClipRawStatusQuery
import javax.inject.Inject

class ClipRawStatusResponseParser @Inject constructor() {
    fun parseClipRawStatusResponse(data: ClipRawStatusQuery.Data): ClipRawStatusResponse {
        val clip = data.clip
        val rawMedia = clip?.rawMedia
        return ClipRawStatusResponse(
                rawMediaSpritesheetUrl = rawMedia?.spritesheetURL,
                rawMediaVideoUrl = rawMedia?.videoURL,
                filmStripNumFrames = rawMedia?.filmStripFrames,
                rawMediaDuration = rawMedia?.duration,
                defaultClipInitialOffset = rawMedia?.defaultClipInitialOffset,
                defaultClipDuration = clip?.durationSeconds?.toLong(),
                frameWidth = rawMedia?.frameWidth,
                frameHeight = rawMedia?.frameHeight,
                qualityOptions = clip?.rawVideoQualities?.map {
                    // Each quality entry keeps its quality, source URL and frame rate, with the
                    // frame rate converted through toInt.
                    ClipQualityOption(it.quality, it.sourceURL, it.frameRate?.toInt())
                }?.toMutableList() ?: mutableListOf()
        )
    }
}
