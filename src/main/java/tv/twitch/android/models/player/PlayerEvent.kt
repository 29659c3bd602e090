/*
 * Models the events a video player reports as one sealed hierarchy, so a `when` over PlayerEvent
 * can be checked for exhaustiveness. Nested sealed classes group related events: buffering, video
 * versus playlist errors, and metadata, with ad events a subgroup of metadata. Events without a
 * payload are singleton objects, and the rest are data classes compared by value.
 */
package tv.twitch.android.models.player

import tv.twitch.android.models.ads.AdQuartileEvent
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.ads.PbypPreflightMessage
import tv.twitch.android.models.ads.SureStreamAdMetadata

sealed class PlayerEvent {

    data class AnalyticsEvent(val name: String, val properties: String?) : PlayerEvent()

    sealed class Buffering : PlayerEvent() {
        data class Started(val reason: BufferReason) : Buffering()
        data class Ended(val reason: BufferReason) : Buffering()
    }

    data class ClosedCaptionsReceived(val cc: String) : PlayerEvent()

    /**
     * Each subclass overrides the open exception property, so code holding only an Error can read
     * exception without knowing whether it is a Video or Playlist error.
     */
    sealed class Error(open val exception: Exception) : PlayerEvent() {
        data class Video(override val exception: Exception) : Error(exception)
        data class Playlist(override val exception: Exception) : Error(exception)
    }

    object FallbackPlayerRequested : PlayerEvent()

    object FirstPlay : PlayerEvent()

    sealed class Metadata : PlayerEvent() {
        data class PlayerMetadata(val playerMetadataModel: PlayerMetadataModel) : Metadata()

        /**
         * Ads extends Metadata, so a `when` branch on Metadata also catches every ad event unless
         * Ads is matched first.
         */
        sealed class Ads : Metadata() {
            data class OnSurestreamAdStarted(val adMetadata: SureStreamAdMetadata) : Ads()

            object OnSurestreamAdEnded : Ads()

            data class OnHlsMidrollRequested(
                val midrollMetadata: ClientAdRequestMetadata.ClientMidrollMetadata
            ) : Ads()

            data class OnSurestreamAdQuartile(val adQuartileEvent: AdQuartileEvent) : Ads()
            data class OnMultiformatAdRequested(
                val multiAdFormatMetadata: MultiAdFormatMetadata
            ) : Ads()

            data class OnPbypPreflightMessage(
                val pbypPreflightMessage: PbypPreflightMessage
            ) : Ads()
        }
    }

    object PlayerReady : PlayerEvent()

    data class Reassignment(val reassignment: ReassignmentModel) : PlayerEvent()

    data class VideoSizeChanged(val width: Int, val height: Int) : PlayerEvent()
}
