/*
 * Wraps the real channel pubsub client with a local dispatcher so synthetic events can be injected
 * into the same stream observers already receive, merged with the live pubsub events.
 */
package tv.twitch.android.shared.gueststar.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.gueststar.pub.pubsub.CallEndedData
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarChannelPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient

class GuestStarDebugChannelPubSubClient @Inject constructor(
    private val guestStarChannelPubSubClient: GuestStarChannelPubSubClient,
) : IGuestStarChannelPubSubClient {

    private val guestStarEventDispatcher = EventDispatcher<GuestStarChannelPubSubEvent>()

    override fun guestStarSessionChannelUpdatesObserver(channelId: String): Flowable<GuestStarChannelPubSubEvent> {
        // Pushed events carry no channel, so each one reaches observers of every channel id
        // requested from this instance; an error from either merged source ends the combined
        // stream.
        return guestStarEventDispatcher.eventObserver().mergeWith(
            guestStarChannelPubSubClient.guestStarSessionChannelUpdatesObserver(
                channelId = channelId
            )
        )
    }

    @Suppress("unused")
    fun pushEvent() {
        // Emits a call-ended event whose session id is the literal string sessionId rather than a
        // real session.
        guestStarEventDispatcher.pushEvent(
            GuestStarChannelPubSubEvent.CallEnded(
                CallEndedData("sessionId")
            )
        )
    }

}
