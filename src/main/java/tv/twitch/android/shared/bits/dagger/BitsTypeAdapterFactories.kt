/*
 * Gives Gson a factory that picks the concrete balance-update subclass from the JSON's
 * message_type field.
 */
package tv.twitch.android.shared.bits.dagger

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.bits.pubsub.BitsUserBalanceUpdateResponse

class BitsTypeAdapterFactories @Inject constructor() {
    fun getFactories(): Set<TypeAdapterFactory> {
        // Only balance_update is mapped here, so that label is the only one this factory ties to a
        // subtype.
        return setOf(
            RuntimeTypeAdapterFactory
                .of(BitsUserBalanceUpdateResponse::class.java, "message_type")
                .registerSubtype(
                    BitsUserBalanceUpdateResponse.BitsBalanceUpdateEvent::class.java,
                    "balance_update"
                )
        )
    }
}
