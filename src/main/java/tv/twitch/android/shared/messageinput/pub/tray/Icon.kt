/*
 * An icon comes either from a local resource id or from a URL.
 */
package tv.twitch.android.shared.messageinput.pub.tray

sealed class Icon {
    data class LocalIcon(val iconResId: Int) : Icon()
    data class UserGeneratedIcon(val url: String) : Icon()
}
