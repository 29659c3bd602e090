/*
 * Provides the Gson type adapter factory that decodes UserImageUpdatePubSubEvent payloads by
 * mapping the "user_image_update" label to UploadImageEvent.
 */
package tv.twitch.android.settings.editprofile.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.settings.editprofile.pubsub.model.UserImageUpdatePubSubEvent

class ProfileImageTypeAdapterFactories @Inject constructor() {

    /**
     * This is a computed getter, so every read builds a new set and a new factory.
     */
    val factories: Set<TypeAdapterFactory>
        get() = setOf(
            RuntimeTypeAdapterFactory
                .of(UserImageUpdatePubSubEvent::class.java)
                .registerSubtype(UserImageUpdatePubSubEvent.UploadImageEvent::class.java, "user_image_update")
        )
}
