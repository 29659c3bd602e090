/*
 * Registers a Gson type adapter for the ShoutoutPubSubEvent hierarchy, mapping the discriminator
 * value "create" to ShoutoutCreated.
 */
package tv.twitch.android.shared.shoutouts.network.pubsub

import com.google.gson.TypeAdapterFactory
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import javax.inject.Inject

class ShoutoutPubSubTypeAdapterFactory @Inject constructor() {
    /**
     * The getter builds a new set on every access.
     */
    val factories: Set<TypeAdapterFactory>
        get() = setOf(
            RuntimeTypeAdapterFactory
                .of(ShoutoutPubSubEvent::class.java)
                .registerSubtype(ShoutoutPubSubEvent.ShoutoutCreated::class.java, "create")
        )
}
