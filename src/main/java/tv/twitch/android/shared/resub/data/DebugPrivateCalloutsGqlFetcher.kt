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
            months = 5,
            isGift = false,
            gifterName = "fakegifter"
        )
    }
    override fun fetchResubNotification(channelId: Int): Single<Optional<ResubNotification>> {
        val response = createFakeResubNotification()
        return Single.just(Optional.of(response))
    }
}
