/*
 * Models the theatre player's ad situation as one of four states, with flags derived from the
 * current subtype so callers need not match on it.
 */
package tv.twitch.android.shared.ads.pub

import tv.twitch.android.models.ads.VideoAdType

sealed class TheatreAdsState {
    /**
     * Null for display ads and no ad, since only the video and audio states carry a paused flag.
     */
    val isAdPaused: Boolean?
    get() = when (this) {
        is VideoAdActive -> isPaused
        is AudioAdActive -> isPaused
        is DisplayAdActive -> null
        is NoAdActive -> null
    }

    val isAudioAdActive: Boolean
        get() = this is AudioAdActive

    /**
     * Display ads count as not interruptive here.
     */
    val isInterruptiveAdActive: Boolean
        get() = isVideoAdActive || isAudioAdActive

    val isSureStreamVideoAdActive: Boolean
        get() = (this as? VideoAdActive)?.type == VideoAdType.SureStream

    val isVideoAdActive: Boolean
        get() = this is VideoAdActive

    data class VideoAdActive(val isPaused: Boolean, val type: VideoAdType) : TheatreAdsState()
    data class AudioAdActive(val isPaused: Boolean) : TheatreAdsState()
    object DisplayAdActive : TheatreAdsState()
    object NoAdActive : TheatreAdsState()
}
