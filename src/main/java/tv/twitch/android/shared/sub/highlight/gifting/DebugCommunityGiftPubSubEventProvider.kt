/*
 * Feeds gift events from debug code instead of pub-sub. Events passed to
 * sendCommunityGiftPubSubEvent are delivered through an in-memory dispatcher to subscribers of
 * getChannelCommunityGiftPubSubEvents.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.subscriptions.CommunityGiftPubSubEvent

class DebugCommunityGiftPubSubEventProvider @Inject constructor() : ICommunityGiftPubSubEventProvider {

    /**
     * Events reach only subscribers of this instance's dispatcher, so the sender must hold the
     * same instance that was handed out as the provider.
     */
    private val mockCommunityGiftPubSubEventDispatcher = EventDispatcher<CommunityGiftPubSubEvent>()

    /**
     * channelId is ignored, so subscribers for every channel receive the same pushed events.
     */
    override fun getChannelCommunityGiftPubSubEvents(channelId: Int): Flowable<CommunityGiftPubSubEvent> {
        return mockCommunityGiftPubSubEventDispatcher.eventObserver()
    }

    fun sendCommunityGiftPubSubEvent(event: CommunityGiftPubSubEvent) {
        mockCommunityGiftPubSubEventDispatcher.pushEvent(event)
    }
}
