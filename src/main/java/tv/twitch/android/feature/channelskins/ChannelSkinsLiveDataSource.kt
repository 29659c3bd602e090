/*
 * Supplies channel skin data for the current stream. Nothing is fetched until the theatre reports
 * TIER_3 initialization. After that, each channel emitted by the provider starts a pub-sub
 * subscription to that channel's creator-sponsorships topic and an API fetch by channel name.
 * observeModelUpdates merges the fetched responses with parsed pub-sub updates pushed through a
 * dispatcher, so callers see both in one stream.
 */
package tv.twitch.android.feature.channelskins

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.ads.sponsored.CreatorSponsorshipsPubSubEvent
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.ads.network.CreatorSponsorshipsPubSubParser
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsApi
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsResponse
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier

class ChannelSkinsLiveDataSource @Inject constructor(
    @Named("streamChannelProvider") private val channelProvider: DataProvider<ChannelModel>,
    private val channelSkinsApi: ChannelSkinsApi,
    private val theatreInitTierProvider: TheatreInitializationTierProvider,
    private val pubSubController: PubSubController,
    private val parser: CreatorSponsorshipsPubSubParser
) : BasePresenter(), ChannelSkinsDataSource {

    /**
     * Reassigned by subscribeToPubSub each time a new channel is emitted.
     */
    private var pubSubDisposable: Disposable? by AutoDisposeProperty()
    private val pubSubUpdateDispatcher = EventDispatcher<ChannelSkinsResponse>()

    /**
     * Each raw pub-sub event is parsed into a ChannelSkinsResponse and pushed to the dispatcher,
     * which feeds the second half of observeModelUpdates.
     */
    private fun subscribeToPubSub(channelId: Int) {
        pubSubDisposable = pubSubController
            .subscribeToTopic(
                PubSubTopic.CREATOR_SPONSORSHIPS.forChannelId(channelId),
                CreatorSponsorshipsPubSubEvent::class.java
            )
            .subscribe {
                pubSubUpdateDispatcher.pushEvent(
                    parser.parseChannelSkinUpdate(it)
                )
            }
    }

    /**
     * switchMapSingle drops the pending fetch when a newer channel arrives, so only the latest
     * channel's response is emitted. The pub-sub subscription is made inside the mapper, before
     * the fetch is subscribed.
     */
    private fun updateChannelModelWhenTier3UiIsLoaded() =
        theatreInitTierProvider
            .observerForTier(TheatreInitializationTier.TIER_3)
            .flatMapPublisher { channelProvider.dataObserver() }
            .switchMapSingle {
                subscribeToPubSub(it.id)
                channelSkinsApi.fetchLiveChannelSkinsData(it.name)
            }

    /**
     * Pub-sub updates only start flowing once the fetch path has seen a channel. An error from
     * either merged source ends the whole stream.
     */
    override fun observeModelUpdates(): Flowable<ChannelSkinsResponse> =
        Flowable.merge(updateChannelModelWhenTier3UiIsLoaded(), pubSubUpdateDispatcher.eventObserver())
}
