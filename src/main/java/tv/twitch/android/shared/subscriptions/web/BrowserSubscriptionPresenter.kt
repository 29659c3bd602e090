/*
 * Fulfils the theatre subscription contract without any in-app view: requests to show subscription
 * options are routed to the browser instead. The init block subscribes to the theatre commerce
 * request provider and keeps only show-subscription-options requests. For each request, the
 * handler stores the request's channel if none is stored yet, then calls show, which opens the
 * browser only once a channel is known. Nothing is inflated or hidden, isVisible reports false,
 * and eventObserver relays the injected dispatcher's stream.
 */
package tv.twitch.android.shared.subscriptions.web

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest

class BrowserSubscriptionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val subscriptionRouter: SubscriptionRouter,
    private val theatreCommerceRequestProvider: DataProvider<TheatreCommerceRequest>,
    eventDispatcher: EventDispatcher<ITheatreSubscriptionPresenter.Event>,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : BasePresenter(), ITheatreSubscriptionPresenter {

    override val eventObserver: Flowable<ITheatreSubscriptionPresenter.Event>

    /**
     * Only loadSubscriptionProducts sets this, but it can be read from outside.
     */
    var channel: SubscriptionChannelModel? = null
        private set

    private fun observeRxSubscriptionRequests() {
        // ofType drops every other TheatreCommerceRequest, so only show-subscription-options
        // requests reach the handler.
        val flowable = theatreCommerceRequestProvider.dataObserver()
            .ofType(TheatreCommerceRequest.ShowSubscriptionOptionsRequested::class.java)
        directSubscribe(flowable) { event ->
            event.channelModel?.let { channelModel ->
                if (channel == null) {
                    // Only the first channel is kept: once channel is set, later requests carrying
                    // another channel still open the browser for the stored one.
                    loadSubscriptionProducts(channelModel)
                }
            }
            show(event.subscriptionPageType, event.subscribeButtonTrackingMetadata, event.subscriptionScreen, chatModeMetadataProvider.chatModeMetadata)
        }
    }

    override fun inflateViewDelegate() {
        // no view to inflate for BrowserSubscriptionPresenter
    }

    override fun loadSubscriptionProducts(channelModel: SubscriptionChannelModel) {
        this.channel = channelModel
    }

    override fun show(pageType: SubscriptionPageType, trackingMetadata: SubscribeButtonTrackingMetadata, subscriptionScreen: SubscriptionScreen, chatModeMetadata: ChatModeMetadata) {
        // With no channel stored yet, show does nothing.
        channel?.let {
            subscriptionRouter.showSubscriptionsInBrowser(activity,
                it,
                subscriptionScreen,
                trackingMetadata,
                chatModeMetadata)
        }
    }

    override fun hide(animated: Boolean) {
        // nothing to hide for BrowserSubscriptionPresenter
    }

    override fun isVisible(): Boolean {
        // nothing is visible, so always false
        return false
    }

    init {
        // Subscribing at construction means requests are handled from creation on, with no
        // separate start call.
        observeRxSubscriptionRequests()
        eventObserver = eventDispatcher.eventObserver()
    }
}
