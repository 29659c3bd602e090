/*
 * Builds the Gson type adapter factory that reads a poll PubSub message's "type" string and picks
 * the matching PollPubSubEvent subclass, covering create, update, complete, terminate, archive and
 * moderate events.
 */
package tv.twitch.android.shared.polls

import com.google.gson.TypeAdapterFactory

import javax.inject.Inject

import tv.twitch.android.adapters.RuntimeTypeAdapterFactory

class PollsPubsubTypeAdapterFactory @Inject constructor() {

    fun getFactories(): Set<TypeAdapterFactory> {
        // Returned as a one-element set. For example, a payload whose type is POLL_COMPLETE is
        // read as PollCompleteEvent.
        return setOf(
            RuntimeTypeAdapterFactory
                .of(PollPubSubEvent::class.java, "type")
                .registerSubtype(PollPubSubEvent.PollCreateEvent::class.java, "POLL_CREATE")
                .registerSubtype(PollPubSubEvent.PollUpdateEvent::class.java, "POLL_UPDATE")
                .registerSubtype(PollPubSubEvent.PollCompleteEvent::class.java, "POLL_COMPLETE")
                .registerSubtype(PollPubSubEvent.PollTerminateEvent::class.java, "POLL_TERMINATE")
                .registerSubtype(PollPubSubEvent.PollArchiveEvent::class.java, "POLL_ARCHIVE")
                .registerSubtype(PollPubSubEvent.PollModerateEvent::class.java, "POLL_MODERATE")
        )
    }
}
