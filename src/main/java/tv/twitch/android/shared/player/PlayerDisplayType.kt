/*
 * Three named player display modes, carrying no behavior of their own.
 */
package tv.twitch.android.shared.player

enum class PlayerDisplayType {
    AspectRatio,
    ForceCrop,
    MatchWidth
}
