/*
 * Drives community shoutouts for the current chat channel. It listens for shoutout pub-sub
 * messages and delays each one by a random time scaled to the stream's viewer count. It then posts
 * a chat notice, filters the shoutout, and passes the survivors to the banner and expanded
 * sub-presenters. The pipeline is built in onActive and disposed when the presenter goes inactive.
 * While the user is banned it is swapped for an empty stream, and both sub-presenters are told the
 * shoutout ended.
 */
package tv.twitch.android.shared.shoutouts

import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.LiveChatPubSubEventController
import tv.twitch.android.shared.chat.pub.events.LiveChatPubSubEvent
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.shoutouts.analytics.CommunityShoutoutsTracker
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter
import tv.twitch.android.shared.shoutouts.expanded.CommunityShoutoutsExpandedPresenter
import tv.twitch.android.shared.shoutouts.network.ShoutoutsDataProvider
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse
import tv.twitch.android.util.async

class CommunityShoutoutsPresenter @Inject constructor(
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val bannerPresenter: CommunityShoutoutsBannerPresenter,
    private val expandedPresenter: CommunityShoutoutsExpandedPresenter,
    private val shoutoutDebugFetcher: ShoutoutDebugFetcher,
    private val shoutoutsDataProvider: ShoutoutsDataProvider,
    private val liveChatPubSubEventController: LiveChatPubSubEventController,
    private val tracker: CommunityShoutoutsTracker,
    private val streamModelDataProvider: DataProvider<StreamModel>,
    private val experimentHelperImpl: ExperimentHelperImpl,
) : BasePresenter() {
    /**
     * Registering both sub-presenters lets them receive this presenter's lifecycle events, so they
     * activate and deactivate with it.
     */
    init {
        registerSubPresenterForLifecycleEvents(bannerPresenter)
        registerSubPresenterForLifecycleEvents(expandedPresenter)
    }

    /**
     * Each new broadcaster switches to that channel's shoutout subscription. Each new stream model
     * pairs the latest shoutout with its viewer count, and a new pair cancels any pending delay.
     */
    private fun getShoutoutFlowable(): Flowable<ShoutoutPubSubResponse> {
        return chatPropertiesProvider.chatBroadcaster()
            .doOnNext {
                tracker.updateChannelInfo(
                    channelId = it.channelInfo.id,
                    channelName = it.channelInfo.name,
                    channelGame = it.channelInfo.game
                )
            }
            .switchMap { shoutoutsDataProvider.subscribeToChannelShoutouts(it.channelInfo) }
            .switchMap { response ->
                streamModelDataProvider.dataObserver()
                    .map { Pair(response, it.viewerCount) }
            }
            .switchMapMaybe {
                val (shoutoutPubSubResponse, ccv) = it
                // Forced to at least 1 so the division below never divides by zero.
                val jitterSetting =
                    experimentHelperImpl.shoutoutsJitterSetting.coerceAtLeast(1L)
                // A non-positive cap means no cap, so the check below always passes.
                val ccvCap =
                    experimentHelperImpl.shoutoutsCcvCapSetting.takeIf { cap -> cap > 0 }
                        ?: Long.MAX_VALUE
                // Upper bound in seconds for the random delay; e.g. 1000 viewers with jitter 10
                // gives a delay drawn from 0 to 100 seconds.
                val probability = (ccv / jitterSetting).coerceAtLeast(0L)

                // When viewers exceed the cap, this passes with chance of about cap/ccv; e.g. cap
                // 500 with 1000 viewers passes roughly half the time, and otherwise the shoutout
                // is dropped.
                if ((ccv * Math.random()).toLong() < ccvCap) {
                    Maybe.timer((probability * Math.random()).toLong(), TimeUnit.SECONDS)
                        .map { shoutoutPubSubResponse }
                } else {
                    Maybe.empty()
                }
            }
            .async()
            .doOnNext(this::sendShoutoutChannelNotice)
            .flatMapMaybe { shoutoutsDataProvider.filterShoutout(it) }
    }

    private fun observeShoutoutEvents() {
        chatPropertiesProvider.chatBannedStatus()
            .switchMap { userIsBanned ->
                if (!userIsBanned) {
                    // Debug shoutouts and live ones feed the same consumer.
                    Flowable.merge<ShoutoutPubSubResponse>(
                        shoutoutDebugFetcher.observeDebugShoutoutUpdates(),
                        getShoutoutFlowable()
                    )
                } else {
                    // Being banned clears any shown shoutout, and switchMap disposes the live
                    // stream.
                    bannerPresenter.receiveEndShoutoutEvent()
                    expandedPresenter.receiveEndShoutoutEvent()
                    Flowable.empty()
                }
            }
            .asyncSubscribe(DisposeOn.INACTIVE, ::updateShoutout)
    }

    /**
     * Runs for every delayed shoutout before filterShoutout, so the notice can appear for
     * shoutouts later dropped. Any exception, such as a non-numeric source user id failing toInt,
     * is swallowed so the stream keeps running.
     */
    internal fun sendShoutoutChannelNotice(shoutout: ShoutoutPubSubResponse) {
        try {
            val dataWrapper = shoutout.shoutoutDataWrapper
            // send shoutout channel notice
            liveChatPubSubEventController.sendNotice(
                LiveChatPubSubEvent.Shoutout(
                    targetCreatorColorHex = dataWrapper.targetUserPrimaryColorHex,
                    targetDisplayName = dataWrapper.targetUserDisplayName,
                    liveChannelId = dataWrapper.userIdSource.toInt(),
                    startedAtTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                )
            )
        } catch (err: Exception) {
            // Do nothing
        }
    }

    private fun updateShoutout(response: ShoutoutPubSubResponse) {
        bannerPresenter.receiveNewShoutoutEvent(response)
        expandedPresenter.receiveNewShoutoutEvent(response)
    }

    override fun onActive() {
        super.onActive()
        // Subscribed here and disposed on INACTIVE, so each activation starts one fresh pipeline.
        observeShoutoutEvents()
    }
}
