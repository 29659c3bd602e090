/*
 * Binds the shared media notification presenter for a live channel. A bind happens only once a
 * channel has been published and theatre initialization has reached tier 3. combineLatest waits
 * for both sources to emit once. After that, each new channel, or any later emission from the tier
 * source, binds again with the latest channel. The presenter is also registered for this
 * presenter's lifecycle events.
 */
package tv.twitch.android.shared.background.audio.media

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.background.audio.media.adapter.LiveForegroundPlaybackStateAdapter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier

class RxLiveChannelMediaNotification @Inject constructor(
    private val mediaNotificationPresenter: MediaNotificationPresenter,
    private val playbackStateAdapter: LiveForegroundPlaybackStateAdapter,
    theatreInitializationTierProvider: TheatreInitializationTierProvider,
    @Named("streamChannelProvider") channelModelProvider: DataProvider<ChannelModel>,
    private val playerModeProvider: PlayerModeProvider
) : BasePresenter() {

    init {
        // Done in init, before the first bind, so the presenter gets this presenter's lifecycle
        // events from the start.
        registerInternalObjectForLifecycleEvents(mediaNotificationPresenter)
        Flowable.combineLatest(
            channelModelProvider.dataObserver(),
            theatreInitializationTierProvider.observerForTier(TheatreInitializationTier.TIER_3).toFlowable()
        ) { channelModel: ChannelModel, _: Unit -> channelModel }
            .directSubscribe { channelModel: ChannelModel ->
                mediaNotificationPresenter.bind(
                    channelModel,
                    playbackStateAdapter,
                    MediaNotificationPresenter.TheatreContext.Live,
                    playerModeProvider
                )
            }
    }
}
