/*
 * Shows a pinned gift-sub banner for each community gift event in the current chat channel. The
 * init block follows the chat broadcaster and switches to that channel's gift event stream. Each
 * event gets a fresh view delegate and banner presenter. The presenter is registered for lifecycle
 * events and torn down after the first dismiss or countdown-complete event.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.subscriptions.CommunityGiftPubSubEvent
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.util.safeSubscribe

class GiftSubPinnedMessagePresenter @Inject constructor(
    chatPropertiesProvider: IChatPropertiesProvider,
    private val communityGiftPubSubEventProvider: ICommunityGiftPubSubEventProvider,
    private val pinnedChatMessageViewFactory: GiftSubHighlightViewDelegateFactory,
    private val bannerProvider: Provider<GiftSubBannerPresenter>
) : BasePresenter() {

    init {
        directSubscribe(
            chatPropertiesProvider.chatBroadcaster()
                .switchMap {
                    communityGiftPubSubEventProvider.getChannelCommunityGiftPubSubEvents(
                        it.channelInfo.id
                    )
                }
        ) { setupBanner(it) }
    }

    private fun setupBanner(communityGiftPubSubEvent: CommunityGiftPubSubEvent) {
        val highlightDelegate = pinnedChatMessageViewFactory.createDefaultHighlightViewDelegate()

        // Setup the pinned message presenter
        val pinnedSubBannerPresenter = bannerProvider.get()
        pinnedSubBannerPresenter.attachAndShowGiftSubBanner(
            communityGiftPubSubEvent,
            highlightDelegate
        )
        // Registering lets the banner presenter follow this presenter's lifecycle until it is
        // unregistered during teardown.
        registerSubPresenterForLifecycleEvents(pinnedSubBannerPresenter)

        val highlightDelegateEvents: Flowable<DefaultCommunityHighlightViewDelegate.Event> =
            highlightDelegate.eventObserver()

        val dismissEvents = highlightDelegateEvents
            .filter {
                it is DefaultCommunityHighlightViewDelegate.Event.DismissClicked || it is DefaultCommunityHighlightViewDelegate.Event.CountdownComplete
            }
            .take(1)

        // Tear down the banner once it is dismissed or its countdown ends
        dismissEvents.safeSubscribe {
            pinnedSubBannerPresenter.onInactive()
            pinnedSubBannerPresenter.onDestroy()
            unregisterForLifecycleEvents(pinnedSubBannerPresenter)
        }
    }
}
