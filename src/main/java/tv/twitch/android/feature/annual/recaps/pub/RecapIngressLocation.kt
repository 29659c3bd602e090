/*
 * Places a recap can be opened from; value is a string form, and for USER_MENU it differs from the
 * name.
 */
package tv.twitch.android.feature.annual.recaps.pub

enum class RecapIngressLocation(val value: String) {
    DEEPLINK("deeplink"),
    NOTIFICATIONS("notifications"),
    SHELF_TITLE("shelf_title"),
    USER_MENU("user_dropdown")
}
