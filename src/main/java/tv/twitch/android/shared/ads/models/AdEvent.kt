/*
 * Defines a closed hierarchy of ad lifecycle events, grouped into sealed families for errors,
 * fetching, client-side playback, SureStream playback, display ads, audio ads, channel skins,
 * clicks and multi-format requests. Three marker interfaces cut across these families, so a
 * consumer can treat playback starts, resumes or session ends alike whatever their source. Because
 * every family is sealed, an exhaustive `when` over them must be updated whenever a subclass is
 * added.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo

sealed class AdEvent {
    sealed class AdErrorEvent : AdEvent() {
        data class VideoAdError(
            val adRequestInfo: AdRequestInfo,
            val adErrorCode: String,
            val adErrorType: String,
            val errorMessage: String
        ) : AdErrorEvent()

        data class AdRequestError(
            val adRequestInfo: AdRequestInfo,
            val code: String?,
            val type: String?,
            val description: String?
        ) : AdErrorEvent()

        data class AdsNotAvailable(
            val adRequestInfo: AdRequestInfo
        ) : AdErrorEvent()

        /**
         * An object with no request info, so handlers cannot tie this error to a particular ad
         * request.
         */
        object ErrorCreatingAdSessionContext : AdErrorEvent()
    }

    sealed class AdFetchEvent : AdEvent() {
        /**
         * Both properties are private, so other code cannot read them; they still count in equals,
         * hashCode and toString.
         */
        data class EligibilityCheckCompleted(
            private val shouldRequestAd: Boolean,
            private val adRequestInfo: AdRequestInfo,
        ) : AdFetchEvent()

        /**
         * adIds is nullable, so consumers must handle null apart from an empty set.
         */
        data class AdResponseParsedAndValidated(
            val adRequestInfo: AdRequestInfo,
            val adCount: Int,
            val adIds: Set<String>?
        ) : AdFetchEvent()

        data class VideoAdRequestResponse(
            val adRequestInfo: AdRequestInfo, val adCount: Int
        ) : AdFetchEvent()
    }

    sealed class ClientSide : AdEvent() {
        /**
         * As with AdBufferingEnd, AdResume and AdPause, the metadata is private and only affects
         * equality and toString.
         */
        data class AdBufferingStart(
            private val adMetadata: AdMetadata
        ) : ClientSide()

        data class AdBufferingEnd(
            private val adMetadata: AdMetadata
        ) : ClientSide()

        data class AdLoading(
            val adMetadata: AdMetadata
        ) : ClientSide()

        /**
         * Shares AdResumeEvent with SureStream.AdResume and AudioAd.AdResume.
         */
        data class AdResume(
            private val adMetadata: AdMetadata
        ) : ClientSide(), AdResumeEvent

        data class AdPause(
            private val adMetadata: AdMetadata
        ) : ClientSide()

        /**
         * Marks the session as ended, like SureStream.AdPlaybackCompleted and AudioAd.End.
         */
        data class AdPlaybackCompleted(
            val adMetadata: AdMetadata
        ) : ClientSide(), AdSessionEndedEvent

        /**
         * adIds defaults to null when the caller does not pass it.
         */
        data class AdPlaybackStarted(
            val adMetadata: AdMetadata,
            val adIds: Set<String>? = null
        ) : ClientSide(), AdPlaybackStartedEvent {
            /**
             * Read from the request info on each access, whereas SureStream.AdPlaybackStarted
             * takes the snapshot as a constructor value; AdPlaybackStartedEvent declares no such
             * member, so callers must match the concrete type.
             */
            val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot
                get() = adMetadata.adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot
        }

        data class AdClickThrough(
            val adMetadata: AdMetadata,
            val isAppInstallAd: Boolean
        ) : ClientSide()

        data class AdCompletionRate(
            val completionRate: CompletionRate,
            val adMetadata: AdMetadata,
        ) : ClientSide()

    }

    sealed class SureStream : AdEvent() {
        /**
         * Every SureStream subclass must supply this, so code holding any SureStream event can
         * read the metadata without matching a subclass.
         */
        abstract val sureStreamAdMetadata: SureStreamAdMetadata

        data class AdBufferingStart(
            override val sureStreamAdMetadata: SureStreamAdMetadata
        ) : SureStream()

        data class AdBufferingEnd(
            override val sureStreamAdMetadata: SureStreamAdMetadata
        ) : SureStream()

        data class AdResume(
            override val sureStreamAdMetadata: SureStreamAdMetadata
        ) : SureStream(), AdResumeEvent

        data class AdPause(
            override val sureStreamAdMetadata: SureStreamAdMetadata
        ) : SureStream()

        data class AdPlaybackStarted(
            override val sureStreamAdMetadata: SureStreamAdMetadata,
            val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot,
        ) : SureStream(), AdPlaybackStartedEvent

        data class AdPlaybackCompleted(
            override val sureStreamAdMetadata: SureStreamAdMetadata,
            val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot,
        ) : SureStream(), AdSessionEndedEvent

        data class AdCompletionRate(
            val completionRate: CompletionRate,
            override val sureStreamAdMetadata: SureStreamAdMetadata,
            val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot,
        ) : SureStream() {
            /**
             * The `when` lists every CompletionRate value with no else branch, so adding a new
             * rate stops compilation here until it is classified; for example, Start gives true
             * and Midpoint gives false.
             */
            fun isStartEvent(): Boolean {
                return when (completionRate) {
                    CompletionRate.Start -> true
                    CompletionRate.FirstQuartile,
                    CompletionRate.Midpoint,
                    CompletionRate.ThirdQuartile,
                    CompletionRate.Finish,
                    -> false
                }
            }
        }
    }

    sealed class DisplayAd : AdEvent() {
        data class Start(val displayAdInfo: DisplayAdInfo) : DisplayAd()

        object End : DisplayAd()
    }

    sealed class AudioAd : AdEvent() {
        /**
         * The fully qualified name is needed because this nested AudioAd class hides the model
         * class of the same name inside this scope.
         */
        data class Start(val audioAd: tv.twitch.android.shared.ads.models.AudioAd) : AudioAd(), AdPlaybackStartedEvent
        data class SendToBackground(
            val audioAdsContext: AudioAdsContext,
        ) : AudioAd()

        /**
         * These objects carry no data, so resume, end and pause events cannot say which audio ad
         * they concern.
         */
        object AdResume : AudioAd(), AdResumeEvent
        object End : AudioAd(), AdSessionEndedEvent
        object AdPause : AudioAd()
    }

    sealed class ChannelSkins : AdEvent() {
        object Active : ChannelSkins()
        object Inactive : ChannelSkins()
    }

    sealed class ClickEvent : AdEvent() {
        object LearnMore : ClickEvent()
        object AppInstall : ClickEvent()
        object DSAInfo : ClickEvent()
    }

    sealed class MultiAdFormat : AdEvent() {
        object AdRequestFailed : MultiAdFormat()
    }

    /**
     * These interfaces declare no members; they are used only for type checks across event
     * families.
     */
    interface AdSessionEndedEvent
    interface AdPlaybackStartedEvent
    interface AdResumeEvent
}
