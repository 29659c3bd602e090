/*
 * Exposes shoutout pub-sub responses as a Flowable read from a private StateObserver, which each
 * fetcher instance creates for itself, so every injected fetcher has its own stream.
 */
package tv.twitch.android.shared.shoutouts

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse

class ShoutoutDebugFetcher @Inject constructor() {

    private val shoutoutDebugSubject = StateObserver<ShoutoutPubSubResponse>()

    fun observeDebugShoutoutUpdates(): Flowable<ShoutoutPubSubResponse> {
        return shoutoutDebugSubject.stateObserver()
    }
}
