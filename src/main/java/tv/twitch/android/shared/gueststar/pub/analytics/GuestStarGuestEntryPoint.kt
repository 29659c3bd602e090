/*
 * Pairs each of the six entry point constants with a fixed snake_case string, read through value.
 */
package tv.twitch.android.shared.gueststar.pub.analytics

enum class GuestStarGuestEntryPoint(val value: String) {
    DIRECT_LINK("direct_link"),
    NOTIFICATION_CENTER("notification_center"),
    PUSH_NOTIFICATION("push_notification"),
    PRIVATE_CALLOUT("private_callout"),
    TOAST_NOTIFICATION("toast_notification"),
    REQUEST_BUTTON("request_button")
}
