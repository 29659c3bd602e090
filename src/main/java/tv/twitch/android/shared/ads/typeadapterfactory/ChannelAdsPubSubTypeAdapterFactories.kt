/*
 * Supplies Gson type adapter factories so ChannelAdsPubSubEvent is read by subtype, with
 * "midroll_request" registered as the label for MidrollRequestType.
 */
package tv.twitch.android.shared.ads.typeadapterfactory

import com.google.gson.TypeAdapterFactory
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.models.ads.ChannelAdsPubSubEvent
import javax.inject.Inject

class ChannelAdsPubSubTypeAdapterFactories @Inject constructor() {
    /**
     * A new set and factory are built on every read of this property.
     */
    val factories: Set<TypeAdapterFactory> get() = setOf(
        RuntimeTypeAdapterFactory
            .of(ChannelAdsPubSubEvent::class.java)
            .registerSubtype(ChannelAdsPubSubEvent.MidrollRequestType::class.java, "midroll_request")
    )
}
