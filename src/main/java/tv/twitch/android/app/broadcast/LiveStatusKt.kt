/*
 * Only Online counts as broadcasting, and Unknown is treated like Offline. The when has no else
 * branch, so each new LiveStatus subclass must be added here.
 */
@file:JvmName("LiveStatusKt")

package tv.twitch.android.app.broadcast

fun LiveStatus.isBroadcasting(): Boolean {
    return when (this) {
        is LiveStatus.Online -> true
        is LiveStatus.Offline -> false
        is LiveStatus.Unknown -> false
    }
}
