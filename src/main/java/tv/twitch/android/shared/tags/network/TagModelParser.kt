/*
 * Turns GraphQL tag responses into CuratedTag models by passing every tag fragment to the core
 * parser.
 */
package tv.twitch.android.shared.tags.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreTagModelParser
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.gql.TopTagsForGameQuery
import tv.twitch.gql.TopTagsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment

class TagModelParser @Inject constructor(
    private val coreTagModelParser: CoreTagModelParser
) {
    fun parseTagModel(fragment: TagModelFragment?): CuratedTag? =
        coreTagModelParser.parseTagModel(fragment)

    /**
     * Null data or null topTags gives null rather than an empty list, and mapNotNull drops
     * fragments the core parser rejects.
     */
    fun parseTagModels(data: TopTagsQuery.Data?): List<CuratedTag>? =
        data?.topTags?.mapNotNull {
            coreTagModelParser.parseTagModel(it.tagModelFragment)
        }

    /**
     * Same as above, except that a null game also gives null.
     */
    fun parseTagModels(data: TopTagsForGameQuery.Data?): List<CuratedTag>? =
        data?.game?.tags?.mapNotNull {
            coreTagModelParser.parseTagModel(it.tagModelFragment)
        }
}
