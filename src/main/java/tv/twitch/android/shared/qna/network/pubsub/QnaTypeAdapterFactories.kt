/*
 * Supplies Gson factories that map the pubsub type values to the two QnaChannelPubsubEvent
 * subtypes.
 */
package tv.twitch.android.shared.qna.network.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

class QnaTypeAdapterFactories @Inject constructor() {

    /**
     * This is a getter, so each read builds a new set and a new factory.
     */
    val channelPubsubFactories: Set<@JvmSuppressWildcards TypeAdapterFactory> get() = setOf(
        RuntimeTypeAdapterFactory.of(QnaChannelPubsubEvent::class.java)
            .registerSubtype(QnaChannelPubsubEvent.QnaSessionCreated::class.java, "qna-session-created")
            .registerSubtype(QnaChannelPubsubEvent.QnaSessionUpdated::class.java, "qna-session-updated")
    )
}
