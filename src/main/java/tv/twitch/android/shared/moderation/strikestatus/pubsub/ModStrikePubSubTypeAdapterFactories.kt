/*
 * Supplies the Gson factory that turns a pubsub JSON object into a ModStrikePubSubEvent by reading
 * its "type" field; the value "user_moderation_action" selects UserModerationAction.
 */
package tv.twitch.android.shared.moderation.strikestatus.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

class ModStrikePubSubTypeAdapterFactories @Inject constructor() {

    val factories: Set<TypeAdapterFactory>
        get() {
            // The set and its factory are built anew on every read of this property.
            return setOf(
                RuntimeTypeAdapterFactory.of(
                    ModStrikePubSubEvent::class.java,
                    "type"
                ).registerSubtype(
                    ModStrikePubSubEvent.UserModerationAction::class.java,
                    "user_moderation_action"
                )
            )
        }
}
