/*
 * Client states reported in a request-to-join heartbeat.
 */
package tv.twitch.android.shared.gueststar.pub.models.heartbeat

enum class RequestToJoinHeartbeatClientStatus {
    Foreground,
    Background,
    PiP
}
