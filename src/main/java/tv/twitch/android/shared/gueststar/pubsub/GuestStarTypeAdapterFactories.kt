/*
 * Builds the Gson type adapter factories that decode pubsub payloads into the event base classes,
 * picking the concrete subclass from a label carried in each message.
 */
package tv.twitch.android.shared.gueststar.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarChannelPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.RequestToJoinQueueInfoPubSubEvent

class GuestStarTypeAdapterFactories @Inject constructor() {
    /**
     * Returns two independent factories, one per base class, so a payload decoded as
     * GuestStarChannelPubSubEvent can resolve only to one of its three labels and a
     * RequestToJoinQueueInfoPubSubEvent only to one of its three.
     */
    fun getChannelPubsubFactories(): Set<TypeAdapterFactory> {
        // Each label has to match the type string in the payload exactly; a new subclass becomes
        // decodable through its base class only once it is registered here with its label.
        return setOf(
            RuntimeTypeAdapterFactory
                .of(GuestStarChannelPubSubEvent::class.java)
                .registerSubtype(GuestStarChannelPubSubEvent.SlotSettingsChanged::class.java, "slot-settings-changed")
                .registerSubtype(GuestStarChannelPubSubEvent.SlotAssignmentsChanged::class.java, "slot-assignments-changed")
                .registerSubtype(GuestStarChannelPubSubEvent.CallEnded::class.java, "call-ended"),
            RuntimeTypeAdapterFactory
                .of(RequestToJoinQueueInfoPubSubEvent::class.java)
                .registerSubtype(
                    RequestToJoinQueueInfoPubSubEvent.QueueInfoUpdate::class.java,
                    "request-to-join-viewer-update"
                )
                .registerSubtype(
                    RequestToJoinQueueInfoPubSubEvent.QueueStatusUpdate::class.java,
                    "request-to-join-queue-update"
                )
                .registerSubtype(
                    RequestToJoinQueueInfoPubSubEvent.QueueClearedEvent::class.java,
                    "request-to-join-queue-cleared"
                )
        )
    }

    /**
     * Registers all four per-user event labels on a single factory; the drop-in and collaborator
     * entries are the subclasses that DropInsPubSubClient later narrows its streams to with
     * ofType, so removing either label leaves that stream with nothing to emit.
     */
    fun getUserPubsubFactories(): Set<TypeAdapterFactory> {
        return setOf(
            RuntimeTypeAdapterFactory
                .of(GuestStarUserPubSubEvent::class.java)
                .registerSubtype(GuestStarUserPubSubEvent.InviteChanged::class.java, "invite-changed")
                .registerSubtype(
                    GuestStarUserPubSubEvent.SlotPublisherJoined::class.java,
                    "slot-publisher-joined"
                )
                .registerSubtype(
                    GuestStarUserPubSubEvent.DropInRequestUpdateEvent::class.java,
                    "drop-in-user-update"
                )
                .registerSubtype(
                    GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent::class.java,
                    "collaborator-user-update"
                )
        )
    }
}
