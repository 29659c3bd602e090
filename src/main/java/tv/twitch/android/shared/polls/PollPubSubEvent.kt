/*
 * Models six kinds of poll push message as one sealed hierarchy; each subclass reads its
 * PollModelContainer from the JSON field named data and overrides the base container, so callers
 * can branch on the kind yet read the poll the same way.
 */
package tv.twitch.android.shared.polls

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
sealed class PollPubSubEvent(open val container: PollModelContainer) {
    @Keep
    data class PollCreateEvent(@SerializedName(value = "data") override val container: PollModelContainer) : PollPubSubEvent(container)

    @Keep
    data class PollUpdateEvent(@SerializedName(value = "data") override val container: PollModelContainer) : PollPubSubEvent(container)

    @Keep
    data class PollCompleteEvent(@SerializedName(value = "data") override val container: PollModelContainer) : PollPubSubEvent(container)

    @Keep
    data class PollTerminateEvent(@SerializedName(value = "data") override val container: PollModelContainer) : PollPubSubEvent(container)

    @Keep
    data class PollArchiveEvent(@SerializedName(value = "data") override val container: PollModelContainer) : PollPubSubEvent(container)

    @Keep
    data class PollModerateEvent(@SerializedName(value = "data") override val container: PollModelContainer) : PollPubSubEvent(container)
}
