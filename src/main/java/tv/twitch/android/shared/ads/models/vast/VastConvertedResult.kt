package tv.twitch.android.shared.ads.models.vast

import tv.twitch.android.shared.ads.models.AudioAdsPod
import tv.twitch.android.shared.ads.models.VideoAdPod
import tv.twitch.android.shared.ads.models.sdk.VAST

/**
 * Represents the result of converting a VAST into more specific content.
 *
 * @property errors list of non-fatal errors generated during the process, even if a successful conversion happens, the
 * errors list is always present.
 */
sealed class VastConvertedResult {

    /**
     * Present on every outcome, including successful ones, so callers should read it even after a
     * conversion succeeds.
     */
    abstract val errors: List<ParsingError>

    /**
     * Video results come in two forms, a converted pod or the raw parsed VAST, and adPodSize
     * covers both.
     */
    sealed class Video : VastConvertedResult() {
        // Number of ads in the pod, taken from whichever form the result holds; zero when the pod
        // or VAST has no ads.
        val adPodSize: Int
            get() = when (this) {
                is Vast -> vast.ads.size
                is VideoAdPodResult -> videoAdPod.ads.size
            }

        /**
         * Indicates that the process was able to produce a valid [VideoAdPod] from the VAST response.
         *
         * @property videoAdPod the ad pod obtained from parsing the VAST response.
         */
        data class VideoAdPodResult(
            val videoAdPod: VideoAdPod,
            override val errors: List<ParsingError>
        ) : Video()

        /**
         * Holds a parsed [VAST] that was not converted into a [VideoAdPod].
         *
         * @property vast the generated Vast.
         */
        data class Vast(val vast: VAST, override val errors: List<ParsingError>) : Video()
    }

    /**
     * Indicates that the process was able to produce a valid [AudioAdsPod] from the VAST response.
     *
     * @property audioAdsPod the audio ads pod obtained from parsing the VAST response.
     */
    data class AudioVast(val audioAdsPod: AudioAdsPod, override val errors: List<ParsingError>) : VastConvertedResult()

    /**
     * Indicates that a proper [VastConvertedResult.Video] or [VastConvertedResult.AudioVast] could not be produced.
     *
     * @property errors the errors that prevented the conversion.
     */
    data class UnexpectedVast(override val errors: List<ParsingError>) : VastConvertedResult() {

        /**
         * Constructor for the only error case.
         */
        constructor(error: ParsingError) : this(listOf(error))
    }

    /**
     * Indicates that the process resulted in a successful VAST parsing but no ad was included.
     *
     * @property errors non-fatal errors generated during the process
     */
    data class NoAdResponse(override val errors: List<ParsingError>) : VastConvertedResult()
}
