/*
 * Streams drop-in request and favorite-user updates for one numeric channel id as RxJava Flowables
 * of typed events.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import io.reactivex.Flowable

interface IDropInsPubSubClient {
    fun observeDropInRequestUpdate(channelId: Int): Flowable<GuestStarUserPubSubEvent.DropInRequestUpdateEvent>
    fun observeFavoriteUserUpdate(channelId: Int): Flowable<GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent>
}
