/*
 * Lists push notification types, each pairing a string value with a separate capability string.
 */
package tv.twitch.android.shared.notification.center.data

enum class PushNotificationType(val stringVal: String, val capabilityStringVal: String) {
    SELF_LIVE_UP("self_live_up", "selfliveup"),
    DART_LIVE_UP("dart_live_up", "dartliveup"),
    DART_LIVE_UP_V2("dart_live_up_v2", "dartliveupv2"),
}
