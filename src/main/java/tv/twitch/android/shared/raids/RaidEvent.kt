/*
 * Two raid outcomes that carry no data. Each is a single shared object.
 */
package tv.twitch.android.shared.raids

sealed class RaidEvent {
    object RaidStarted : RaidEvent()
    object RaidCompletionFailed : RaidEvent()
}
