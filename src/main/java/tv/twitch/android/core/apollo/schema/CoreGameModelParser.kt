/*
 * Builds GameModel objects from GraphQL game fragments and can attach tracking info to them. The
 * single-argument parseGameModel does the field mapping, passing tags to CoreTagModelParser and
 * the release date to CoreDateUtil. The three-argument overload calls it and then sets
 * trackingInfo on the result. A null fragment gives null from both overloads.
 */
package tv.twitch.android.core.apollo.schema

import java.text.ParseException
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.models.Browse
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.FilterableContentTrackingInfo
import tv.twitch.android.models.GameModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment

class CoreGameModelParser @Inject constructor(
    private val tagModelParser: CoreTagModelParser,
    private val coreDateUtil: CoreDateUtil
) {

    fun parseGameModel(
        section: String,
        gameModelFragment: GameModelFragment?,
        trackingTag: String? = null
    ): GameModel? {
        // The apply block runs only on a non-null model and changes it in place. Each call makes a
        // new random itemTrackingId, so parsing the same game twice gives two different tracking
        // ids.
        return parseGameModel(gameModelFragment)?.apply {
            trackingInfo = FilterableContentTrackingInfo(
                gameId = this.id.toString(),
                itemTrackingId = UUID.randomUUID().toString(),
                section = section,
                categoryName = this.name,
                tags = this.tags,
                contentType = ContentType.GAME,
                navTag = Browse.Games.Top,
                modelTrackingId = trackingTag
            )
        }
    }

    /**
     * Null counts become 0 and null parsed tags become an empty list, so the model always has
     * these fields set.
     */
    fun parseGameModel(gameModelFragment: GameModelFragment?): GameModel? {
        return gameModelFragment?.let { modelFragment ->
            val viewersCount = modelFragment.viewersCount ?: 0
            val followersCount = modelFragment.followersCount ?: 0
            val tags = tagModelParser.parseTagModelsFromGameTags(modelFragment.gameTags)

            GameModel(
                id = modelFragment.id.toLong(),
                name = modelFragment.name,
                displayName = modelFragment.displayName,
                viewersCount = viewersCount,
                followersCount = followersCount,
                boxArtUrl = modelFragment.boxArtURL,
                coverUrl = modelFragment.coverURL,
                originalReleaseDate = safeParseDate(modelFragment.originalReleaseDate),
                tags = tags ?: emptyList()
            )
        }
    }

    /**
     * A missing date or a ParseException gives null, so a malformed release date leaves only that
     * field empty and the rest of the model is still built.
     */
    private fun safeParseDate(dateStr: String?): Date? {
        if (dateStr == null) return null
        return try {
            coreDateUtil.parseStandardizeDate(dateStr)
        } catch (e: ParseException) {
            null
        }
    }
}
