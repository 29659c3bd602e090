/*
 * Supplies Gson type adapter factories that choose a concrete subclass from each JSON object's
 * "type" field. One factory resolves the pubsub event wrapper and the other resolves each token
 * inside it.
 */
package tv.twitch.android.shared.activityfeed.data

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

class ActivityFeedTypeAdapterFactories @Inject constructor() {

    // Factory for activity feed pub sub event types
    val v2Factories: Set<TypeAdapterFactory>
        get() = setOf(
            RuntimeTypeAdapterFactory.of(ActivityFeedV2PubSubEvent::class.java, "type")
                    .registerSubtype(ActivityFeedV2PubSubEvent.ActivityFeedCreateEvent::class.java, "activity_feed_event_create"),
            RuntimeTypeAdapterFactory.of(ActivityFeedPubSubToken::class.java, "type")
                    .registerSubtype(ActivityFeedPubSubToken.TextToken::class.java, "TEXT")
                    .registerSubtype(ActivityFeedPubSubToken.IntegerToken::class.java, "INTEGER_NUMBER")
                    .registerSubtype(ActivityFeedPubSubToken.PercentToken::class.java, "PERCENT")
                    .registerSubtype(ActivityFeedPubSubToken.EmoteToken::class.java, "EMOTE")
                    .registerSubtype(ActivityFeedPubSubToken.UserToken::class.java, "USER")
        )

    companion object
}
