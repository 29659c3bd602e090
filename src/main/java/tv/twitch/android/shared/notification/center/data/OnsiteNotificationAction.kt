/*
 * One action on a notification; isClick needs a type exactly equal to "click", so null or "Click"
 * gives false.
 */
package tv.twitch.android.shared.notification.center.data

data class OnsiteNotificationAction(
    val body: String? = null,
    val type: String? = null,
    val url: String? = null
) {
    fun isClick(): Boolean = type == "click"
}
