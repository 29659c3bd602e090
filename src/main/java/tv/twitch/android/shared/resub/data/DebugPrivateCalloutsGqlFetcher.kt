/*
 * Supplies the same fixed resub notification for any channel ID through the fetcher interface, so
 * it can stand in for the network fetcher. The Single emits at once with five months and no gift,
 * and the channel ID is ignored.
 */
package tv.twitch.android.shared.resub.data

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.util.Optional

class DebugPrivateCalloutsGqlFetcher @Inject constructor() : IPrivateCalloutsGqlFetcher {
    private fun createFakeResubNotification(): ResubNotification {
        return ResubNotification(
            channelLogin = "channel",
            token = "faketoken",
            monthCount = 5,
            isGiftSubscription = false,
            gifterLogin = "fakegifter"
        )
    }
    override fun fetchResubNotification(channelId: Int): Single<Optional<ResubNotification>> {
        val response = createFakeResubNotification()
        return Single.just(Optional.of(response))
    }
}
