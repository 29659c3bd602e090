/*
 * Declares a stream of viewer milestone updates for one user on one channel.
 */
package tv.twitch.android.shared.watchstreaks.pub

import io.reactivex.Flowable

interface ViewerMilestonePubSubClient {
    fun subscribeForChannelId(
        channelId: String,
        userId: String
    ): Flowable<ViewerMilestonePubSubUpdate>
}
