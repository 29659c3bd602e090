package tv.twitch.android.models.chat

import io.reactivex.Flowable

/**
 * Interface for LiveChat PubSub event providers.
 */
interface LiveChatPubSubEventProvider {
    /**
     * Returns a stream of the LiveChat PubSub events coming into the system.
     */
    fun observeLiveChatPubSubEvents(): Flowable<ILiveChatPubSubEvent>
}
