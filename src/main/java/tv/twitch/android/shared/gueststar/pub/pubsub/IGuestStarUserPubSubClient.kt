/*
 * Declares a contract that streams pubsub events about one user, selected by ID.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import io.reactivex.Flowable

interface IGuestStarUserPubSubClient {
    fun observeUserUpdates(userId: String): Flowable<GuestStarUserPubSubEvent>
}
