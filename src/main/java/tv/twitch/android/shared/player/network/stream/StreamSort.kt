/*
 * Lists seven stream sort orders, including an UNKNOWN value.
 */
package tv.twitch.android.shared.player.network.stream

enum class StreamSort {
    VIEWER_COUNT,
    VIEWER_COUNT_ASC,
    RECENT,
    RELEVANCE,
    CSGO_SKILL,
    LOL_SUMMONER_RANK,
    UNKNOWN;
}
