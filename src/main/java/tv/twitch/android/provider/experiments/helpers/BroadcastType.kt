/*
 * Distinguishes game broadcasts from IRL broadcasts, and has exactly two kinds.
 */
package tv.twitch.android.provider.experiments.helpers

enum class BroadcastType {
    GAME_BROADCAST,
    IRL_BROADCAST
}
