/*
 * Contract for loading a channel's pending resub notification, delivered once as an Optional
 * inside a Single.
 */
package tv.twitch.android.shared.resub.data

import io.reactivex.Single
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.util.Optional

interface IPrivateCalloutsGqlFetcher {
    fun fetchResubNotification(channelId: Int): Single<Optional<ResubNotification>>
}
