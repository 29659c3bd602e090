/*
 * The four approaching-train actions the debug panel can send as events.
 */
package tv.twitch.android.shared.hypetrain.debug

enum class HypeTrainApproachingDebugEventType {
    StartEasy,
    StartHard,
    SelfContribute,
    OtherContributes
}
