package tv.twitch.android.core.mvp.lifecycle

/**
 * Tells whether the host of a [LifecycleEventDispatcher] is visible to the user.
 */
fun interface VisibilityProvider {
    fun isVisible(): Boolean
}
