/*
 * Provides one Gson factory that decodes UnbanRequestUpdatedResponse by its type field, so
 * "update_unban_request" maps to RequestUpdatedType.
 */
package tv.twitch.android.api.typeadapterfactory

import com.google.gson.TypeAdapterFactory

import javax.inject.Inject

import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequestUpdatedResponse

class UnbanRequestTypeAdapterFactory @Inject constructor() {
    /**
     * A new set and factory are built on every read of this property.
     */
    val factories: Set<TypeAdapterFactory>
        get() = setOf(
            RuntimeTypeAdapterFactory.of(UnbanRequestUpdatedResponse::class.java, "type")
                .registerSubtype(
                    UnbanRequestUpdatedResponse.RequestUpdatedType::class.java,
                    "update_unban_request",
                ),
        )

    companion object
}
