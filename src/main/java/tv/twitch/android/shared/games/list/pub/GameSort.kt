/*
 * Sort orders that a top-games request can ask for, plus an UNKNOWN value.
 */
package tv.twitch.android.shared.games.list.pub

enum class GameSort {
    VIEWER_COUNT,

    RELEVANCE,

    UNKNOWN
}
