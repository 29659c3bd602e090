package tv.twitch.android.app.broadcast

import io.reactivex.Flowable

/** The signed-in user's own broadcast: whether they are live, and from this device. */
interface BroadcastProvider {
    val currentUserStatusUpdates: Flowable<LiveStatus>

    fun isBroadcasting(): Boolean

    fun isMobileBroadcasting(): Boolean
}
