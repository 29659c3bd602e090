/*
 * Pairs a VOD with the playback offset, in seconds, to start from.
 */
package tv.twitch.android.models

import tv.twitch.android.models.videos.VodModel

data class VodAndInitialPosition(
    val vod: VodModel,
    val initialPositionSeconds: Int
)
