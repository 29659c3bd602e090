/*
 * Names the kinds of update an ongoing hype train event can carry.
 */
package tv.twitch.android.shared.hypetrain.model

enum class HypeTrainEventType {
    Start,
    StartV2,
    Progress,
    LevelUp,
    ConductorUpdate,
    Ended,
    Reset
}
