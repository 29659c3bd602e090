/*
 * Lists the five supported verticals, each carrying its backend id, optional icon, optional
 * category id, tracking page and row names, title string and deeplink path. The companion joins
 * every deeplink path into one pipe-separated string and maps a path back to its vertical, so
 * deeplinkPath values need to stay distinct for that lookup to be unambiguous.
 */
package tv.twitch.android.shared.verticals.pub.models

import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR

enum class SupportedVertical(
    val verticalId: String,
    val thumbnailResId: Int?,
    val categoryId: String?,
    val itemPage: String,
    val trackingRowName: String,
    val titleStringRes: Int,
    val deeplinkPath: String
) {
    Gaming(
        verticalId = "a5edf59d-ddf5-496f-8836-9a0cacd38601",
        thumbnailResId = R.drawable.ic_game_controller,
        categoryId = null,
        itemPage = "games_vertical",
        trackingRowName = "games",
        titleStringRes = StringsR.string.vertical_title_games,
        deeplinkPath = "gaming"
    ),

    NonGaming(
        verticalId = "d9ce9921-628b-47fd-b22b-b087aa0f7f15",
        thumbnailResId = R.drawable.ic_microphone_uv,
        categoryId = null,
        itemPage = "irl_vertical",
        trackingRowName = "irl",
        titleStringRes = StringsR.string.vertical_title_irl,
        deeplinkPath = "irl"
    ),

    Esports(
        verticalId = "8f3299c1-ff8d-4cfd-b6a2-3bc10d7bc68d",
        thumbnailResId = R.drawable.ic_navigation_esports_inactive,
        categoryId = null,
        itemPage = "esports_vertical",
        trackingRowName = "esports",
        titleStringRes = StringsR.string.vertical_title_esports,
        deeplinkPath = "esports"
    ),

    /**
     * Music is the only entry with a categoryId; every other entry leaves it null.
     */
    Music(
        verticalId = "ce911a20-0d48-452b-87a5-5fcfbcf8c60b",
        thumbnailResId = R.drawable.ic_music_notes,
        categoryId = "26936",
        itemPage = "music_vertical",
        trackingRowName = "music",
        titleStringRes = StringsR.string.vertical_title_music,
        deeplinkPath = "music"
    ),

    Creative(
        verticalId = "5d1cfc4d-4679-410b-83ce-36b284bef4a1",
        thumbnailResId = R.drawable.ic_paint,
        categoryId = null,
        itemPage = "creative_vertical",
        trackingRowName = "creative",
        titleStringRes = StringsR.string.vertical_title_creative,
        deeplinkPath = "creative"
    );

    companion object {

        /**
         * Rebuilt on each read, in declaration order: "gaming | irl | esports | music | creative".
         */
        val verticalPaths: String
            get() = entries.joinToString(separator = " | ") { it.deeplinkPath }

        fun pathToSupportedVertical(path: String): SupportedVertical? {
            // Exact, case-sensitive match, so "Gaming" or an unknown path yields null; if two
            // entries shared a path, the earlier one would win.
            return entries.firstOrNull { path == it.deeplinkPath }
        }
    }
}
