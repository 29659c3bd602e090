/*
 * Models the shoutout banner as inactive, collapsed or expanded, where both visible states hold
 * the same pub-sub data, follow time, loaded model and loading flag.
 */
package tv.twitch.android.shared.shoutouts

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutModel

sealed class ShoutoutState : PresenterState {
    object Inactive : ShoutoutState()
    /**
     * Only Collapsed defaults follow time and model to null, so it can be built from the pub-sub
     * data and loading flag alone.
     */
    data class Collapsed(
        val shoutoutData: ShoutoutPubSubResponse,
        val followedAtTimeMS: Long? = null,
        val shoutoutModel: ShoutoutModel? = null,
        val loading: Boolean
    ) : ShoutoutState()
    data class Expanded(
        val shoutoutData: ShoutoutPubSubResponse,
        val followedAtTimeMS: Long?,
        val shoutoutModel: ShoutoutModel?,
        val loading: Boolean
    ) : ShoutoutState()
}
