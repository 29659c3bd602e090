/*
 * Turns each active ad session context into a DSA URL input for the player. It combines per-ad
 * data from that context with the externally assigned transparencyInfo field, plus build, locale,
 * theme and analytics session values. Unlike a one-shot snapshot, it emits a fresh input every
 * time the session context provider emits. Showing the DSA view sets the shared dialog flag and
 * pauses playback, and hiding it clears the flag and resumes playback.
 */
package tv.twitch.android.shared.ads.dsa.input

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ads.dsa.DSADialogStatusProviderImpl
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.models.context.ActiveAdFormatData
import tv.twitch.android.shared.ads.tracking.AdPageViewMedium
import tv.twitch.android.shared.player.PlayPauseCommandController

class TheatreDSAUrlInputProvider @Inject constructor(
    private val adSessionContextProvider: AdSessionContextProvider,
    private val buildConfig: IBuildConfig,
    private val localeUtil: LocaleUtil,
    private val playPauseCommandController: PlayPauseCommandController,
    private val androidContext: Context,
    private val videoType: VideoType,
    private val dsaDialogStatusProvider: DSADialogStatusProviderImpl,
    private val analyticsTracker: AnalyticsTracker,
): DSAUrlInputProvider {
    /**
     * Read inside the map lambda, so each emission uses whatever value is set at that moment, even
     * if it belongs to a different ad than the emitted context.
     */
    var transparencyInfo: TransparencyInfo? = null

    /**
     * Converts a [VideoType] to the [AdPageViewMedium] for logging purposes.
     */
    private fun VideoType.toAdPageViewMedium(): AdPageViewMedium? {
        // The result feeds ttMedium. A CLIP maps to null, which leaves ttMedium null.
        return when (this) {
            VideoType.VOD -> AdPageViewMedium.Vod
            VideoType.LIVE -> AdPageViewMedium.LiveChannelPage
            VideoType.CLIP -> null // Clips not handled
        }
    }

    override fun observeDSAUrlInput(): Flowable<DSAUrlInput> {
        // Each upstream active-ad context maps to exactly one DSAUrlInput, and errors from the
        // provider pass through unchanged.
        return adSessionContextProvider.getActiveAdSessionContext().map { adSessionContextState: AdSessionContextState.SessionStarted.AdActiveContext ->
            val adId = adSessionContextState.activeAdFormatData.adId
            // For Display Ads, we extract additional information.
            val displayAdInfo = adSessionContextState.activeAdFormatData as? ActiveAdFormatData.ActiveDisplayAdData
            val advertiserId = transparencyInfo?.advertiserId
            val campaignId = transparencyInfo?.campaignId
            val adCreativeVersion = transparencyInfo?.version
            val selectionSignals = transparencyInfo?.selectionSignals
            val adCreativeId = adSessionContextState.activeAdFormatData.creativeIdForDSAUrlInput
            val adChannelId: Int? = displayAdInfo?.displayAdInfo?.programId
            val adDurationSeconds = adSessionContextState.activeAdFormatData.durationInSeconds
            val adType = displayAdInfo?.formatName
            // The page URL is always null here.
            val streamerCommunityId = null
            val adSessionId = adSessionContextState.adSessionContext.adSessionId

            val ad = DSAUrlInput.Ad(
                advertiserIDNS = advertiserId,
                campaignIDNS = campaignId,
                dsaVersion = adCreativeVersion,
                selectionSignals = selectionSignals,
                adIDValue = adId,
                creativeIDValue = adCreativeId,
                adProgramIDValue = adChannelId,
                mediaDurationInSeconds = adDurationSeconds,
                slotName = adType,
                pageURL = streamerCommunityId,
                adSessionId = adSessionId,
            )

            // The client channel is the session channel's name, unlike the browse provider, which
            // leaves it null.
            val streamerId = adSessionContextState.adSessionContext.channel.name
            val env = buildConfig.versionName
            val appSessionId = analyticsTracker.appSessionId
            val theme = DSAUrlInputProvider.getTheme(androidContext)
            val adLogContext = videoType.toAdPageViewMedium()?.trackingName
            val adLogLocale = localeUtil.userLanguageTagNoLowerCase
            val client = DSAUrlInput.Client(
                channel = streamerId,
                deviceType = "android",
                version = env,
                sessionIDValue = appSessionId,
                theme = theme,
                ttContent = null,
                ttMedium = adLogContext,
                locale = adLogLocale,
            )

            DSAUrlInput(ad, client)
        }
    }

    /**
     * Playback pauses while the DSA view is open, so the ad content is not running behind it.
     */
    override fun onDSAViewShown() {
        dsaDialogStatusProvider.setActive(true)
        playPauseCommandController.internalPause()
    }

    /**
     * Resumes with internalPlay on every hide, pairing with the pause in onDSAViewShown.
     */
    override fun onDSAViewHidden() {
        dsaDialogStatusProvider.setActive(false)
        playPauseCommandController.internalPlay()
    }
}
