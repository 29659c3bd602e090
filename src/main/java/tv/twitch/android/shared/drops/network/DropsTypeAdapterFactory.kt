/*
 * Supplies the Gson adapter factory that lets drop PubSub messages be parsed polymorphically by a
 * type field in their JSON.
 */
package tv.twitch.android.shared.drops.network

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.drops.model.DropsClaimPubSubResponse

/**
 * Provides all Gson adapters with PubSub content responses for drops related topics.
 */
class DropsTypeAdapterFactory @Inject constructor() {

    fun getFactories(): Set<TypeAdapterFactory> {
        // Each message's "type" field picks the subtype, and only "drop-claim" is registered here,
        // mapping to DropsClaimContainer.
        return setOf(
            RuntimeTypeAdapterFactory.of(DropsClaimPubSubResponse::class.java, "type")
                .registerSubtype(
                    DropsClaimPubSubResponse.DropsClaimContainer::class.java,
                    "drop-claim"
                )
        )
    }
}
