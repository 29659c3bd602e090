/*
 * Streams Guest Star session updates for a string channel id as a Flowable.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import io.reactivex.Flowable

interface IGuestStarChannelPubSubClient {
    fun guestStarSessionChannelUpdatesObserver(channelId: String): Flowable<GuestStarChannelPubSubEvent>
}
