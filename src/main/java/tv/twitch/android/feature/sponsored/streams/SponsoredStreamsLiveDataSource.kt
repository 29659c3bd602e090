/*
 * Produces the sponsored-stream status for the channel being watched by merging two sources: an
 * API fetch for each channel and live PubSub pushes for that channel. The fetch pipeline waits for
 * the theatre to reach initialization tier 3, then follows channel changes, and each settled
 * channel both starts the PubSub subscription and triggers the request. PubSub results reach
 * subscribers through a dispatcher, so pushes arrive only after the fetch pipeline has handled a
 * first channel.
 */
package tv.twitch.android.feature.sponsored.streams

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.ads.SponsoredStream
import tv.twitch.android.models.ads.sponsored.SponsoredStreamPubSubEvent
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.ads.pub.network.SponsoredStreamsApi
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier

/**
 * Delay a channel must stay current before it is queried; a newer channel within this window
 * restarts it.
 */
private const val SPONSORED_STREAM_LIVE_DATA_REFRESH_QUERY_TIME_IN_SECONDS = 3L

class SponsoredStreamsLiveDataSource @Inject constructor(
    @Named("streamChannelProvider") private val channelProvider: DataProvider<ChannelModel>,
    private val sponsoredStreamsApi: SponsoredStreamsApi,
    private val theatreInitTierProvider: TheatreInitializationTierProvider,
    private val pubSubController: PubSubController
) : BasePresenter(), SponsoredStreamsDataSource {

    /**
     * Bridges the PubSub callback into the merged stream returned by observeModelUpdates.
     */
    private val pubSubUpdateDispatcher = EventDispatcher<SponsoredStream>()
    private var pubSubDisposable: Disposable? by AutoDisposeProperty()

    private fun subscribeToPubSub(channelId: String) {
        val topic = PubSubTopic.SPONSORED_STREAM.forChannelId(channelId)
        pubSubDisposable = pubSubController
            .subscribeToTopic(topic, SponsoredStreamPubSubEvent::class.java)
            .subscribe { pubSubEvent ->
                val model = pubSubEvent.data?.let {
                    when {
                        it.hasBrandedContent -> SponsoredStream.Sponsored
                        else -> SponsoredStream.NotSponsored
                    }
                } ?: SponsoredStream.NotSponsored
                pubSubUpdateDispatcher.pushEvent(model)
            }
    }

    /**
     * switchMap drops a pending timer when a new channel arrives, so channel A at 0 s followed by
     * B at 2 s fetches only B, at 5 s. switchMapSingle likewise abandons an in-flight fetch for an
     * older channel.
     */
    private fun updateChannelModelWhenTier3UiIsLoaded() =
        theatreInitTierProvider.observerForTier(TheatreInitializationTier.TIER_3)
            .flatMapPublisher { channelProvider.dataObserver() }
            .switchMap { channelModel ->
                Flowable.timer(SPONSORED_STREAM_LIVE_DATA_REFRESH_QUERY_TIME_IN_SECONDS, TimeUnit.SECONDS)
                    .map { channelModel }
            }
            .switchMapSingle { channelModel ->
                channelModel.id.toString().let { channelId ->
                    subscribeToPubSub(channelId)
                    sponsoredStreamsApi.fetchLiveSponsoredStreamsData(channelId)
                }
            }

    /**
     * Merges the data fetched from the API with the updates from the `SPONSORED_STREAM` PubSub topic.
     */
    override fun observeModelUpdates(): Flowable<SponsoredStream> = Flowable.merge(
        updateChannelModelWhenTier3UiIsLoaded(),
        pubSubUpdateDispatcher.eventObserver()
    )
}
