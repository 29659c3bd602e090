/*
 * Builds a Gson factory that registers each ModerationActionPubSubEvent subclass under a label for
 * the "type" field, and contributes it through Dagger set multibinding.
 */
package tv.twitch.android.shared.chat.moderation

import com.google.gson.TypeAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

@Module
interface ModerationActionTypeAdapterFactory {
    companion object {
        @Provides
        @ElementsIntoSet
        fun getFactories(): Set<TypeAdapterFactory> {
            // Any new subclass of the sealed hierarchy needs its own registerSubtype line here.
            return setOf(
                RuntimeTypeAdapterFactory
                    .of(ModerationActionPubSubEvent::class.java, "type")
                    .registerSubtype(ModerationActionPubSubEvent.ModeratorAction::class.java, "moderation_action")
                    .registerSubtype(ModerationActionPubSubEvent.ModeratorAdded::class.java, "moderator_added")
                    .registerSubtype(ModerationActionPubSubEvent.ModeratorRemoved::class.java, "moderator_removed")
                    .registerSubtype(ModerationActionPubSubEvent.VipAdded::class.java, "vip_added")
                    .registerSubtype(ModerationActionPubSubEvent.VipRemoved::class.java, "vip_removed")
            )
        }
    }
}
