/*
 * Builds the Gson adapter factory that turns V2 hype train pubsub JSON into the right subclass. It
 * does this by reading the string in each object's "type" field.
 */
package tv.twitch.android.shared.hypetrain.data

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainApproaching
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainConductorUpdate
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainCoolDownExpiration
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainEnd
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainLevelUp
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainProgress
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainRewards
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2.HypeTrainStartV2

class HypeTrainPubSubTypeAdaptorFactories @Inject constructor() {

    /**
     * Eight labels are mapped to subclasses. For example, {"type":"hype-train-progression"}
     * deserializes as HypeTrainProgress, and "hype-train-start" deserializes as HypeTrainStartV2.
     * The labels do not always match the class names, so any new event class needs its exact wire
     * label registered here before it can be parsed. The same label also decides which subclass is
     * chosen when the adapter handles that type.
     */
    val factoriesV2: TypeAdapterFactory =
        RuntimeTypeAdapterFactory.of(HypeTrainPubSubEventV2::class.java, "type")
            .registerSubtype(
                HypeTrainCoolDownExpiration::class.java,
                "hype-train-cooldown-expiration"
            )
            .registerSubtype(
                HypeTrainConductorUpdate::class.java,
                "hype-train-conductor-update"
            )
            .registerSubtype(HypeTrainEnd::class.java, "hype-train-end")
            .registerSubtype(HypeTrainLevelUp::class.java, "hype-train-level-up")
            .registerSubtype(HypeTrainProgress::class.java, "hype-train-progression")
            .registerSubtype(HypeTrainRewards::class.java, "hype-train-rewards")
            .registerSubtype(HypeTrainStartV2::class.java, "hype-train-start")
            .registerSubtype(HypeTrainApproaching::class.java, "hype-train-approaching")

    companion object
}
