/*
 * Maps each shoutout interaction to the action string that the tracker sends.
 */
package tv.twitch.android.shared.shoutouts.analytics

enum class ShoutoutTrackingAction(val trackingString: String) {
    FollowTarget("follow"),
    SetReminder("remind_me"),
    ExpandShoutout("expand"),
    CollapseShoutout("collapse"),
    DismissShoutout("dismiss")
}
