/*
 * Boolean callback whose invoke body is empty, so calling it has no effect.
 */
package tv.twitch.android.shared.chat

internal object FollowRequestedNoOp2 : (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
    }
}
