/*
 * isActiveAndAttached is true only when both flags are true.
 */
package tv.twitch.android.core.mvp.presenter

data class ActiveAndAttached(
    private val isActive: Boolean, private val isAttached: Boolean
) {
    val isActiveAndAttached: Boolean
        get() = isActive && isAttached
}
