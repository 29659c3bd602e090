/*
 * Decides on the client whether an ad may be requested by collecting decline reasons into a set,
 * where an empty set means eligible. shouldRequestAd and checkPlayerModeAndDeviceAdEligibility
 * look only at Chromecast, picture-in-picture and audio-only state. checkAdEligibility first
 * fetches the channel's subscription status, then the Chromecast state, and passes both to
 * handleSuccessAndGetDeclineReasons. That method adds ad-property, spacing, turbo, subscription,
 * raid and channel-tier checks on top of the same device checks. Failures in that chain come back
 * as a single API-error reason rather than as a stream error.
 */
package tv.twitch.android.shared.ads.eligibility

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.VASTManagement
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.graphql.AdProperties
import tv.twitch.android.models.videos.VodMidrollType
import tv.twitch.android.shared.ads.models.AdPlayerType
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.chat.pub.IRaidsAdsPolicy
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.video.ads.sdk.utils.VideoAdPrefs
import tv.twitch.android.util.DateProvider
import tv.twitch.android.util.LoggerUtil

/**
 * Fetches whether or not on the client side that ads are eligible
 * Examples of what this considers: turbo status, subscriptions, player mode,
 * last time an ad was watched, etc.
 */
internal class ClientAdEligibilityFetcher @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val userSubscriptionsManager: IUserSubscriptionsManager,
    private val raidsAdPolicy: IRaidsAdsPolicy,
    private val chromecastHelper: ChromecastHelper?,
    private val videoAdPreferences: VideoAdPrefs,
    private val experimentHelper: ExperimentHelperImpl,
    private val loggerUtil: LoggerUtil,
    private val dateProvider: DateProvider,
) : AdEligibilityFetcher {

    /**
     * Only device and player-mode state decide this answer; subscriptions, ad properties and
     * spacing are not consulted here.
     */
    override fun shouldRequestAd(adRequest: AdRequestInfo): Single<Boolean> =
        checkPlayerModeAndDeviceAdEligibility(adRequest)

    /**
     * Emits the set of reasons the ad is declined, and an empty set means the ad may play.
     */
    fun checkAdEligibility(adRequestInfo: AdRequestInfo.VideoAdRequestInfo, adProperties: AdProperties): Maybe<Set<VASTManagement.AdDeclineReason>> {
        val channel = adRequestInfo.baseAdRequestInfo.channel
        // The Chromecast check starts only after the subscription lookup succeeds, and the Triple
        // is ordered as Chromecast connected, subscribed, ad-free.
        val networkCalls = userSubscriptionsManager.getSubscriptionStatus(channel.id).flatMap { status ->
            isChromecastConnected().map {
                Triple(it, status.isSubscribed, status.isAdFree)
            }
        }
        // The destructuring order must match the Triple built above, or the three Booleans would
        // land in the wrong parameters.
        return networkCalls.map { (isChromecastConnected, isSubscribed, isAdFree) ->
            handleSuccessAndGetDeclineReasons(adRequestInfo, adProperties, channel, isSubscribed, isAdFree, isChromecastConnected)
        }.onErrorReturn {
            // An error from the subscription lookup, the Chromecast check or the reason
            // computation becomes this one reason, so callers get a set instead of an error.
            setOf(VASTManagement.AdDeclineReason.VAST_AD_API_ERROR)
        }.toMaybe()
    }

    /**
     * True only when no device or player-mode reason applies.
     */
    fun checkPlayerModeAndDeviceAdEligibility(adRequestInfo: AdRequestInfo): Single<Boolean> {
        return isChromecastConnected().map { isChromecastConnected ->
            getPlayerModeAndDeviceDeclineReasons(
                adRequestInfo,
                isChromecastConnected
            ).isEmpty()
        }
    }

    /**
     * Each check is independent, so several reasons can come back together; for example, casting
     * while in audio-only mode yields two.
     */
    private fun getPlayerModeAndDeviceDeclineReasons(
        info: AdRequestInfo,
        isChromecastConnected: Boolean
    ): Set<VASTManagement.AdDeclineReason> {
        val declineReasons = mutableSetOf<VASTManagement.AdDeclineReason>()
        if (isChromecastConnected) {
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_CHROMECAST)
        }
        if (info.isPlayerInPlayerMode()) {
            loggerUtil.d("Returning ineligible due to pip")
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_PIP)
        }
        if (info.baseAdRequestInfo.audioOnlyMode) {
            loggerUtil.d("Returning ineligible due to audio only mode".format())
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_AUDIO_ONLY)
        }
        return declineReasons
    }

    /**
     * No check short-circuits, so every applicable reason is collected, and the caller sees the
     * full set rather than just the first failure.
     */
    private fun handleSuccessAndGetDeclineReasons(
        info: AdRequestInfo.VideoAdRequestInfo,
        properties: AdProperties,
        model: ChannelModel,
        isSubscribed: Boolean,
        isAdFree: Boolean,
        isChromecastConnected: Boolean
    ): Set<VASTManagement.AdDeclineReason> {
        val declineReasons = mutableSetOf<VASTManagement.AdDeclineReason>()
        val baseAdRequestInfo = info.baseAdRequestInfo

        // Positions that are neither preroll nor midroll skip the preroll-disabled, host and
        // spacing checks.
        val isPrerollRequest = baseAdRequestInfo.playerAdTrackingSnapshot.position == AdBreakPosition.Preroll
        val isMidrollRequest = baseAdRequestInfo.playerAdTrackingSnapshot.position == AdBreakPosition.Midroll

        // When properties have not loaded, only PROPERTIES_UNAVAILABLE is added from this block,
        // but the checks after it still run.
        if (properties.hasLoaded) {
            if (isPrerollRequest && properties.hasPrerollsDisabled) {
                declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_DISABLED)
            }

            when (val adPlayerType = info.baseAdRequestInfo.adPlayerType) {
                is AdPlayerType.Live -> {
                    // A hosted live stream declines only prerolls, and its midrolls pass this
                    // check.
                    if (adPlayerType.isHosted && isPrerollRequest) {
                        declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_HOST)
                    }
                }
                is AdPlayerType.Vod -> {
                    val vod = adPlayerType.vod
                    if (!properties.hasVodAdsEnabled) {
                        loggerUtil.d("Returning ineligible since vod ads are disabled on channel %s".format(baseAdRequestInfo.channel.name))
                        declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_VOD_ADS_DISABLED)
                    }
                    // The channel's archive midroll setting applies only to midrolls on archived
                    // VODs; OFF declines every such midroll, while INSERTED declines only ads that
                    // came from the manifest.
                    if (isMidrollRequest && vod.isArchive) {
                        if (properties.vodArchiveMidrollType == VodMidrollType.OFF) {
                            loggerUtil.d("Returning ineligible since vod archive midroll ads are off on channel %s".format(baseAdRequestInfo.channel.name))
                            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_DISABLED)
                        } else if (properties.vodArchiveMidrollType == VodMidrollType.INSERTED &&
                            info.isAdFromManifest
                        ) {
                            loggerUtil.d("Returning ineligible because channel requested inserted midroll ads")
                            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_DISABLED)
                        }
                    }
                }
                else -> {
                }
            }
        } else {
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_PROPERTIES_UNAVAILABLE)
        }

        // Check last watched time
        if (isPrerollRequest) {
            val currentTime = dateProvider.date
            val lastWatchTime = videoAdPreferences.getLastWatchedTime()
            // The elapsed time is compared in milliseconds; for example, with a frequency of 600
            // seconds (600000 ms) and a last watch 300000 ms ago, 300000 < 600000, so the preroll
            // is declined for spacing.
            if (currentTime.time - lastWatchTime <
                TimeUnit.SECONDS.toMillis(experimentHelper.prerollFrequencyInSeconds)
            ) {
                loggerUtil.d("Returning ineligible due to minimumspacing")
                declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_SPACING)
            }
        } else if (isMidrollRequest) {
            val currentTime = dateProvider.date
            // The preroll time is looked up per channel id, so the 30-second gap below applies
            // only to a preroll on this same channel.
            val lastWatchPrerollTime = videoAdPreferences.getLastWatchedPrerollTime(model.id)
            // For example, a midroll 20000 ms after the last preroll on this channel is under
            // 30000 ms and is declined.
            if (currentTime.time - lastWatchPrerollTime < TimeUnit.SECONDS.toMillis(30)) {
                loggerUtil.d("Returning ineligible due to minimumspacing between last preroll and midroll")
                declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_SPACING)
            }
        }

        // Check turbo status
        if (twitchAccountManager.hasTurbo && !properties.hasTurboDisabled) {
            // Turbo declines the ad unless the channel's properties turn turbo off; this reads the
            // properties even when they have not loaded.
            loggerUtil.d("Returning ineligible due to turbo")
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_TURBO)
        }

        // Check subscriptions
        if (isSubscribed && isAdFree) {
            // Being subscribed is not enough on its own; the subscription must also be ad-free.
            loggerUtil.d("Returning ineligible due to ad-free subscription: %s".format(baseAdRequestInfo.channel.name))
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_CHANSUB)
        }

        // Check raids
        if (!raidsAdPolicy.adPlaybackAllowed(baseAdRequestInfo.channel.id)) {
            // The raid policy decides per channel id whether ads may play after arriving through a
            // raid.
            loggerUtil.d("Returning ineligible due to entering from a raid for channel %s".format(baseAdRequestInfo.channel.name))
            declineReasons.add(VASTManagement.AdDeclineReason.VAST_AD_INELIGIBLE_RAIDS)
        }

        // Decline for long tail channels (neither affiliate nor partner)
        if (!baseAdRequestInfo.channel.isAffiliate && !baseAdRequestInfo.channel.isPartner) {
            // A channel that is neither affiliate nor partner is declined whatever the other
            // checks say.
            loggerUtil.d("Returning ineligible due to long tail".format())
            declineReasons.add(VASTManagement.AdDeclineReason.LONG_TAIL)
        }

        // The device reasons are added last, so this set holds every reason that
        // checkPlayerModeAndDeviceAdEligibility would find.
        declineReasons.addAll(getPlayerModeAndDeviceDeclineReasons(info, isChromecastConnected))

        return declineReasons
    }

    /**
     * fromCallable defers the read until subscription, and a missing helper counts as not
     * connected.
     */
    private fun isChromecastConnected(): Single<Boolean> = Single.fromCallable {
        chromecastHelper?.isConnected == true
    }.subscribeOn(AndroidSchedulers.mainThread())

    companion object
}
