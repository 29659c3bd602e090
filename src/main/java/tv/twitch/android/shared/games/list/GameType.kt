package tv.twitch.android.shared.games.list

/** Keys the games list fetcher caches its pages under. */
enum class GameType {
    TOP
}
