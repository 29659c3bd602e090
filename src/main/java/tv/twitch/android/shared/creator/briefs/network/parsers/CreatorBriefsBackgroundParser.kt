/*
 * Converts server-provided backgrounds into a map from background type to usable backgrounds.
 * Entries are grouped by type, groups whose type has no mapping are dropped, and each entry is
 * kept or discarded by its expiry date. Types left empty are removed, so every key maps to a
 * non-empty list, and a null list yields an empty map.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import java.util.Date

import javax.inject.Inject

import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesServerBackgroundType
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.GetTwitchBackgroundsQuery
import tv.twitch.gql.type.TwitchProvidedBackgroundType

class CreatorBriefsBackgroundParser @Inject constructor(
    private val dateUtil: CoreDateUtil
) {

    /**
     * Null keys are filtered out first, so the non-null assertion in mapKeys never meets null.
     */
    private fun <K : Any, V> Map<out K?, V>.filterNonNullKeyEntries(): Map<K, V> =
        filterKeys { it != null }.mapKeys { (key, _) -> key!! }

    /**
     * Returns true when the parsed date lies after the current time.
     */
    private fun isExpired(dateString: String): Boolean {
        val expirationDate = dateUtil.parseRFC3339FormatDateString(dateString)
        val now = Date()
        return expirationDate.after(now)
    }

    private fun TwitchProvidedBackgroundType.toStoriesServerBackgroundType(): StoriesServerBackgroundType? {
        return when (this) {
            TwitchProvidedBackgroundType.DEFAULT -> StoriesServerBackgroundType.Twitch
            TwitchProvidedBackgroundType.CUSTOM -> StoriesServerBackgroundType.New
            // A null type here makes the group's key null, and that group is then dropped.
            TwitchProvidedBackgroundType.UNKNOWN__ -> null
        }
    }

    fun parseServerBriefsBackgroundsData(data: GetTwitchBackgroundsQuery.Data): Map<StoriesServerBackgroundType, List<StoriesBackground.StoriesServerBackground>> {
        return data.listTwitchProvidedBackgrounds?.let { backgrounds ->
            backgrounds.groupBy {
                it.type.toStoriesServerBackgroundType()
            }.filterNonNullKeyEntries().mapValues {
                it.value.mapNotNull { background ->
                    val expiresAt = background.expiresAt
                    // Keeps a background that has no expiry or whose expiry is after now. For
                    // example, an expiry a day ahead keeps it, and one a day past drops it.
                    if (expiresAt == null || isExpired(expiresAt)) {
                        StoriesBackground.StoriesServerBackground(
                            key = background.assetkey,
                            url = background.assetURL
                        )
                    } else {
                        null
                    }
                }
            }.filterValues { value -> value.isNotEmpty() }
        } ?: mapOf()
    }
}
