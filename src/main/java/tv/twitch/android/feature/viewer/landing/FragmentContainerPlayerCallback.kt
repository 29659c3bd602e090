/*
 * A callback object whose invocation does nothing.
 */
package tv.twitch.android.feature.viewer.landing

object FragmentContainerPlayerCallback : () -> Unit {
    override fun invoke() {}
}
