/*
 * Contributes a Gson factory to a Dagger set, so that JSON for the sealed update class is decoded
 * into the subclass registered under its label string.
 */
package tv.twitch.android.shared.combinedchat

import com.google.gson.TypeAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

@Module
interface CombinedChatSessionTypeAdapterFactory {

    companion object {
        /**
         * ElementsIntoSet merges this set's items into the shared set of factories instead of
         * binding the set as one element.
         */
        @Provides
        @ElementsIntoSet
        fun getFactories(): Set<TypeAdapterFactory> = setOf(
            RuntimeTypeAdapterFactory.of(CombinedChatSessionPubSubUpdate::class.java)
                .registerSubtype(CombinedChatSessionPubSubUpdate.Created::class.java, "session-created")
                .registerSubtype(CombinedChatSessionPubSubUpdate.Started::class.java, "session-started")
                .registerSubtype(CombinedChatSessionPubSubUpdate.Updated::class.java, "session-updated")
                .registerSubtype(CombinedChatSessionPubSubUpdate.Ended::class.java, "session-ended")
        )
    }
}
