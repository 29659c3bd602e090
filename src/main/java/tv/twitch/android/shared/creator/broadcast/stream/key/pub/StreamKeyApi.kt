/*
 * Entry point for fetching a stream key result as a single-value Single. The debug state is meant
 * to matter only when isDebug is true.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.pub

import io.reactivex.Single
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.DebugBroadcastEligibilityState
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyContext
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

interface StreamKeyApi {
    fun fetchStreamKey(
        isDebug: Boolean,
        debugBroadcastEligibilityState: DebugBroadcastEligibilityState,
        context: StreamKeyContext
    ): Single<StreamKeyResponse>
}
