/*
 * Polls the resub notification API for one channel and asks only for the real notification, never
 * the fake one. The single query becomes an Observable that repeatWithInterval runs again, with a
 * count of 2 and a 3000 ms gap. The stream is then reduced to one Optional.
 */
package tv.twitch.android.shared.resub.data

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.network.repeatWithInterval
import tv.twitch.android.shared.chat.pub.api.ResubNotificationApi
import tv.twitch.android.util.Optional

class PrivateCalloutsGqlFetcher @Inject constructor(
    private val resubNotificationApi: ResubNotificationApi
): IPrivateCalloutsGqlFetcher {

    override fun fetchResubNotification(channelId: Int): Single<Optional<ResubNotification>> {

        val privateCalloutsObservableFlow = resubNotificationApi
            .fetchResubNotification(channelId, false)
            .toObservable()

        val retryObservableWithInterval = privateCalloutsObservableFlow.repeatWithInterval(
            AMOUNT_OF_RETRIES,
            TIME_BETWEEN_RETRIES_MS
        )

        // Stop repeating as soon as a notification is present
        return retryObservableWithInterval
            .takeUntil{ it.get() != null }
            .lastOrError()
    }

    companion object {
        private const val AMOUNT_OF_RETRIES = 2
        private const val TIME_BETWEEN_RETRIES_MS = 3 * 1000L
    }
}
