/*
 * Works out whether the theatre overlay's subscribe button may be shown for one channel, as a
 * stream of Eligibility values. Each private observer turns one source into its own Eligibility
 * stream: subscription products and status changes, follow state and follow events, player mode,
 * screen orientation, and ad playback. A time-based stream comes from an injected provider.
 * observeEligibilityTriggers joins all six with combineLatest and reduces each set of latest
 * values to one result, with Ineligible ranked first, then a Picture-in-Picture NotYetEligible,
 * then any other NotYetEligible.
 */
package tv.twitch.android.shared.subscriptions.overlay

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.subscriptions.SubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.async

class TheatreOverlaySubscribeButtonEligibilityFetcher @Inject constructor(
    private val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val subscriptionsManager: UserSubscriptionsManager,
    private val eligibilityUtil: SubscriptionEligibilityUtil,
    private val followsManager: FollowsManager,
    private val followApi: IFollowApi,
    private val playerModeProvider: PlayerModeProvider,
    private val experienceHelper: Experience.Helper,
    private val theatreOverlaySubscribeButtonTimeEligibilityProvider: TheatreOverlaySubscribeButtonTimeEligibilityProvider,
) {
    /**
     * Ineligible rules the button out for this stream, while NotYetEligible can still become
     * Eligible once its condition changes, so the combiner ranks them differently.
     */
    sealed class Eligibility {
        object Eligible : Eligibility()
        object Ineligible : Eligibility()

        /**
         * Some condition is not yet met but may be later.
         *
         * [isFailingPipEligibilityRules] = true indicates that the Picture-in-Picture
         * eligibility conditions are currently failing.
         */
        data class NotYetEligible(val isFailingPipEligibilityRules: Boolean = false) : Eligibility()
    }

    /**
     * Eligible while the channel can be subscribed to and the user is not yet subscribed.
     */
    private fun observeSubscriptionEligibilityConditions(channelId: Int): Flowable<Eligibility> {
        // Success counts as Eligible only when the channel is subscribable and the user is not
        // subscribed; an Error response is treated as Ineligible rather than retried.
        val initialValue =
            subscriptionProductFetcher.fetchSubscriptionProducts(channelId)
                .async()
                .map { response ->
                    when (response) {
                        is SubscriptionProductsResponse.Success -> {
                            val isSubscribable = eligibilityUtil.isChannelEligibleForSubscription(response)
                            if (response.isSubscribed.not() && isSubscribable) {
                                Eligibility.Eligible
                            } else {
                                Eligibility.Ineligible
                            }
                        }
                        is SubscriptionProductsResponse.Error -> Eligibility.Ineligible
                    }
                }.toFlowable()

        // Only changes for this channel count; a new subscription makes the button Ineligible and
        // an ended one makes it Eligible again.
        val updatesObservable = subscriptionsManager.observeSubscriptionStatusChanges().filter { it.channelId == channelId }
            .map { status ->
                if (status.isSubscribed) {
                    Eligibility.Ineligible
                } else {
                    Eligibility.Eligible
                }
            }

        // The fetch yields one value, so switchMap subscribes to the status changes once, after
        // the fetch completes. Changes raised before that point are not observed.
        return initialValue.switchMap {
            updatesObservable.startWith(it)
        }
    }

    /**
     * Eligible while the user follows the channel.
     */
    private fun observeFollowEligibilityConditions(
        channelId: Int,
        channelName: String,
    ): Flowable<Eligibility> {
        val initialValue =
            followApi.getChannelFollowState(channelName)
                .async()
                .map { followResponse ->
                    if (followResponse.isFollowing) {
                        Eligibility.Eligible
                    } else {
                        Eligibility.NotYetEligible()
                    }
                }.toFlowable()

        // Not following maps to NotYetEligible rather than Ineligible, so following the channel
        // later can still lift this condition.
        val updatesObservable = followsManager.getFollowPubSubEvents().filter { it.channelId.toInt() == channelId }
            .map { followPubSubEvent ->
                if (followPubSubEvent.isFollowing) {
                    Eligibility.Eligible
                } else {
                    Eligibility.NotYetEligible()
                }
            }

        return initialValue.switchMap {
            updatesObservable.startWith(it)
        }
    }

    /**
     * This is the only place that builds NotYetEligible with the Picture-in-Picture flag set, so
     * the combined flag is true only when mini or PiP mode blocks eligibility.
     */
    private fun observePiPEligibilityConditions(): Flowable<Eligibility> =
        playerModeProvider.playerModeObserver()
            .map { playerMode ->
                if (playerMode.isMiniOrPipPlayerMode().not()) {
                    Eligibility.Eligible
                } else {
                    Eligibility.NotYetEligible(true)
                }
            }

    /**
     * Observable that triggers when the screen is landscape
     */
    private fun observeScreenOrientationEligibility(configurationChangedObserver: Flowable<Unit>): Flowable<Eligibility> =
        configurationChangedObserver
            .map { experienceHelper.isLandscape }
            .startWith(experienceHelper.isLandscape)
            .map { if (it) Eligibility.Eligible else Eligibility.NotYetEligible() }

    /**
     * Observable that triggers when an ad is not playing
     */
    private fun observeAdsPlaybackEligibilityConditions(theatreAdsStateProvider: TheatreAdsStateProvider): Flowable<Eligibility> =
        theatreAdsStateProvider.isVideoAdActive()
            .startWith(false)
            .map { if (it) Eligibility.NotYetEligible() else Eligibility.Eligible }

    /**
     * Emits Ineligible if any condition is ineligible, NotYetEligible if any condition
     * is not yet met, otherwise Eligible.
     */
    fun observeEligibilityTriggers(
        channelId: Int,
        channelName: String,
        configurationChangedObserver: Flowable<Unit>,
        adsStateProvider: TheatreAdsStateProvider,
    ): Flowable<Eligibility> {
        val timeConditions = theatreOverlaySubscribeButtonTimeEligibilityProvider.dataObserver()
        val channelConditions = observeSubscriptionEligibilityConditions(channelId)
        val followConditions = observeFollowEligibilityConditions(channelId, channelName)
        val playerModeConditions = observePiPEligibilityConditions()
        val orientationConditions = observeScreenOrientationEligibility(configurationChangedObserver)
        val adsPlaybackConditions = observeAdsPlaybackEligibilityConditions(adsStateProvider)

        // combineLatest emits nothing until every one of the six sources has emitted at least
        // once. After that, it recomputes on each new value from any source.
        return Flowable
            .combineLatest(
                timeConditions,
                channelConditions,
                followConditions,
                playerModeConditions,
                orientationConditions,
                adsPlaybackConditions,
                { time, channel, follow, playerMode, orientation, adsPlayback ->
                    val eligibilityStates = setOf(
                        time,
                        channel,
                        follow,
                        playerMode,
                        orientation,
                        adsPlayback,
                    )
                    // Example: time Eligible, channel Ineligible and playerMode
                    // NotYetEligible(true) give Ineligible, because Ineligible is checked first.
                    when {
                        // contains works here because Ineligible is a singleton object.
                        eligibilityStates.contains(Eligibility.Ineligible) -> Eligibility.Ineligible
                        // Without any Ineligible, the PiP variant wins. A set holding
                        // NotYetEligible(false) and NotYetEligible(true) yields
                        // NotYetEligible(true), letting callers tell the PiP case apart.
                        eligibilityStates.any { it is Eligibility.NotYetEligible && it.isFailingPipEligibilityRules } -> Eligibility.NotYetEligible(
                            isFailingPipEligibilityRules = true,
                        )
                        // Any remaining NotYetEligible, from follow, orientation, ads or time,
                        // yields the plain variant with the flag false.
                        eligibilityStates.any { it is Eligibility.NotYetEligible } -> Eligibility.NotYetEligible()
                        else -> Eligibility.Eligible
                    }
                },
            )
    }
}
