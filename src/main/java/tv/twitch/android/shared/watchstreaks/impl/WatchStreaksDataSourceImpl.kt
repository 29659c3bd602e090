/*
 * Tracks the viewer's watch-streak milestone state for the current chat channel and publishes it
 * through a DataUpdater. On activation, once the experiment flag and login checks pass, each
 * distinct channel from the channel provider triggers a fetch of the initial milestone. That
 * result is reduced to a Disabled or Enabled state, and an Enabled state is then merged with live
 * pubsub milestone updates. Every resulting state is pushed to the updater and availability is
 * reported to the tracker, while a stream failure pushes a Disabled state carrying the error
 * message.
 */
package tv.twitch.android.shared.watchstreaks.impl

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.provider.experiments.helpers.WatchStreaksExperiment
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.watchstreaks.pub.MilestoneCategory
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestone
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubClient
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

internal class WatchStreaksDataSourceImpl @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val fetcher: WatchStreakMilestoneFetcher,
    private val pubSubClient: ViewerMilestonePubSubClient,
    private val dataUpdater: DataUpdater<WatchStreakMilestoneState>,
    @Named("chatChannelProvider") private val channelProvider: DataProvider<ChannelModel>,
    private val experiment: WatchStreaksExperiment,
    private val coreDateUtil: CoreDateUtil,
    private val watchStreaksTracker: WatchStreaksTracker
) : BasePresenter(), LifecycleAware {

    /**
     * Holds the per-channel subscription; it is declared with DisposeOn.INACTIVE, and each new
     * channel assigns a fresh subscription here.
     */
    private var viewerMilestoneDisposable by AutoDisposeProperty(DisposeOn.INACTIVE)

    private fun fetchInitialMilestoneFromGql(channelId: String): Single<WatchStreakMilestoneState> {
        // The bypass flag is passed to the fetcher and is consulted again in the experiment check
        // below.
        return fetcher.fetchWatchStreakMilestone(channelId, experiment.getBypassTcpExperimentCheck())
            .doOnError {
                Logger.e(LogTag.WATCH_STREAKS, "An error occurred retrieving the initial ViewerMilestone", it)
                watchStreaksTracker.trackAvailability(availability = Availability.Unavailable("WatchStreakMilestoneQuery failed: ${it.message}"))
            }
            .flatMap {
                when (it) {
                    is WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult.Error -> Single.error(it.cause)
                    is WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult.Success -> {
                        checkExperimentStateAndCommunityPointsSettings(it, channelId)
                    }
                }
            }
    }

    private fun checkExperimentStateAndCommunityPointsSettings(
        fetchResult: WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult.Success,
        channelId: String
    ): Single<WatchStreakMilestoneState> {
        // Null counts as not enabled, so the channel is Disabled unless the flag is explicitly
        // true.
        if (fetchResult.isCommunityPointsEnabled != true) {
            return Single.just(WatchStreakMilestoneState.Disabled(channelId, reason = "isCommunityPointsEnabled=${fetchResult.isCommunityPointsEnabled}"))
        }
        // Here null counts as opted out; only an explicit false lets this check pass.
        if (fetchResult.isWatchStreakOptOut != false) {
            return Single.just(WatchStreakMilestoneState.Disabled(channelId, reason = "isWatchStreakOptOut=${fetchResult.isWatchStreakOptOut}"))
        }
        // When the bypass flag is on, experiment membership is ignored entirely.
        if (!experiment.getBypassTcpExperimentCheck() && fetchResult.isInWatchStreakProgressExperiment != true) {
            return Single.just(WatchStreakMilestoneState.Disabled(channelId, reason = "isInWatchStreakProgressExperiment=${fetchResult.isInWatchStreakProgressExperiment}"))
        }

        // Reached only after all three checks pass; the fetched milestone becomes the initial
        // Enabled state.
        return Single.just(WatchStreakMilestoneState.Enabled(channelId, fetchResult.milestone))
    }

    private fun observeMilestoneUpdatesFromPubSub(viewerId: String, channelId: String): Flowable<WatchStreakMilestone> {
        // Each pubsub update is rebuilt into a milestone for this channel, with the category fixed
        // to WATCH_STREAK.
        return pubSubClient.subscribeForChannelId(viewerId, channelId)
            .map {
                when (it) {
                    is ViewerMilestonePubSubUpdate.WatchStreak -> {
                        WatchStreakMilestone(
                            viewerMilestone = ViewerMilestone(
                                id = it.data.id,
                                channelId = channelId,
                                category = MilestoneCategory.WATCH_STREAK,
                                value = it.data.value,
                                achievementTimestampSeconds = coreDateUtil.currentTimeInMillis / 1000,
                                shareStatus = it.data.shareStatus,
                                wasReset = it.data.wasReset
                            ),
                            watchStreakThreshold = it.data.threshold.toInt(),
                            watchStreakCopoBonus = it.data.rewardPoints
                        )
                    }
                }
            }
    }

    override fun onActive() {
        super.onActive()
        observeWatchStreakStateForChannel()
    }

    private fun observeWatchStreakStateForChannel() {
        // Nothing is observed unless the viewer experience flag is on and a user is logged in;
        // both are checked once per activation.
        if (!experiment.getViewerExperienceEnabled()) {
            return
        }

        if (!accountManager.isLoggedIn) {
            return
        }

        val viewerId = accountManager.userId.toString()
        // Keying on the channel id means re-emissions of the same channel don't refetch; each new
        // id restarts observation for that channel.
        directSubscribe(channelProvider.dataObserver().distinctUntilChanged { data -> data.id }, onNext = {
            observeWatchStreakStateForChannel(viewerId = viewerId, channelId = it.id.toString())
        })
    }

    private fun observeWatchStreakStateForChannel(viewerId: String, channelId: String) {
        // A Disabled initial state is emitted once and then completes. An Enabled one stays open
        // on pubsub, with the fetched state merged in so consumers receive it alongside later
        // updates. Pubsub errors are tracked as Unavailable before they end the stream.
        viewerMilestoneDisposable = fetchInitialMilestoneFromGql(channelId).flatMapPublisher {
            when (it) {
                is WatchStreakMilestoneState.Disabled -> Flowable.just(it)
                is WatchStreakMilestoneState.Enabled -> {
                    observeMilestoneUpdatesFromPubSub(viewerId, channelId)
                        .map { viewerMilestone -> WatchStreakMilestoneState.Enabled(channelId, viewerMilestone) }
                        .doOnError { error ->
                            watchStreaksTracker.trackAvailability(availability = Availability.Unavailable("PubSub error: ${error.message}"))
                        }
                        .mergeWith(Flowable.just(it))
                }
            }
        }
        .doOnNext { tryReportAvailability(it) }
        .async()
        .subscribe({
            Logger.i(LogTag.WATCH_STREAKS, "WatchStreakMilestone update received; viewerId=${viewerId} channelId=${channelId}")
            Logger.i(LogTag.WATCH_STREAKS, it.toString())
            // Every state is forwarded unchanged, including repeated Enabled states from pubsub.
            dataUpdater.pushUpdate(it)
        }, {
            val message = "An error occurred processing a ViewerMilestone update: ${it.message}"
            Logger.e(LogTag.WATCH_STREAKS, message, it)
            // After an error the stream has ended, so this Disabled state stays until a different
            // channel id arrives or the presenter becomes active again.
            dataUpdater.pushUpdate(WatchStreakMilestoneState.Disabled(channelId, reason = message))
        })
    }

    /**
     * Reports Available for every Enabled emission, so each pubsub update reports again. Disabled
     * states report nothing here; unavailability is tracked only on errors.
     */
    private fun tryReportAvailability(state: WatchStreakMilestoneState) {
        when (state) {
            is WatchStreakMilestoneState.Disabled -> return
            is WatchStreakMilestoneState.Enabled -> watchStreaksTracker.trackAvailability(availability = Availability.Available)
        }
    }
}
