/*
 * Declares a stream of PubSub updates for a single session id.
 */
package tv.twitch.android.shared.combinedchat

import io.reactivex.Flowable

interface CombinedChatSessionPubSubClient {
    fun observeSessionUpdates(sessionId: String): Flowable<CombinedChatSessionPubSubUpdate>
}
