/*
 * Supplies a Gson type adapter factory that reads BroadcastSettingsUpdatePubSubEvent
 * polymorphically, choosing the StreamInfoUpdate subtype when the type label is
 * broadcast_settings_update.
 */
package tv.twitch.android.feature.theatre.common.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.stream.pubsub.model.BroadcastSettingsUpdatePubSubEvent

class BroadcastSettingsTypeAdapterFactory @Inject constructor() {
    fun getFactories(): Set<TypeAdapterFactory> {
        // A label with no registered subtype has no class mapped in this factory.
        return setOf(
            RuntimeTypeAdapterFactory.of(BroadcastSettingsUpdatePubSubEvent::class.java)
                .registerSubtype(
                    BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate::class.java,
                    "broadcast_settings_update"
                )
        )
    }
}
