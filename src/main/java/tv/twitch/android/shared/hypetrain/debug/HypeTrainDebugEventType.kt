/*
 * Lists the ongoing-train steps that an Ongoing debug event can ask for.
 */
package tv.twitch.android.shared.hypetrain.debug

enum class HypeTrainDebugEventType {
    Start,
    Progress,
    LargeProgress,
    LevelUp,
    ConductorUpdate,
    Complete,
    Expire
}
