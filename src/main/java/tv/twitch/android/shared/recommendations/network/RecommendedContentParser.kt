/*
 * Converts PersonalSectionsQuery data into domain PersonalSection lists: it maps each GraphQL
 * section type, keeps only channel items that carry a user id and attaches stream details when the
 * channel is live. After mapping, checkNoChannelsParsed compares raw and parsed item counts, so a
 * response whose items were all dropped becomes a failure rather than an empty success. A null or
 * empty section list still counts as success with an empty list.
 */
package tv.twitch.android.shared.recommendations.network

import javax.inject.Inject
import tv.twitch.android.shared.recommendations.pub.model.PersonalSection
import tv.twitch.android.shared.recommendations.pub.model.SuggestedChannel
import tv.twitch.android.shared.recommendations.pub.model.SuggestedChannelContent
import tv.twitch.gql.PersonalSectionsQuery
import tv.twitch.gql.type.PersonalSectionType

class RecommendedContentParser @Inject constructor() {
    /**
     * Null item lists count as zero. Example: raw sections holding 3 and null items give 3; if no
     * item survived parsing, the parsed total is 0 and this returns true.
     */
    private fun checkNoChannelsParsed(
        parsedSections: List<PersonalSection>,
        originalSections: List<PersonalSectionsQuery.PersonalSection>?,
    ): Boolean {
        val originalChannelsCount = originalSections?.map { it.items?.size }
            ?.sumOf { it ?: 0 } ?: 0
        val parsedChannelsCount = parsedSections.map { it.items.size }
            .sum()
        // Requiring a positive raw count keeps a response that simply had no items from being
        // reported as a failure.
        return originalChannelsCount > 0 && parsedChannelsCount == 0
    }

    fun parsePersonalSections(data: PersonalSectionsQuery.Data): Result<List<PersonalSection>> {
        val personalSections = data.personalSections?.map { section ->
            val personalSectionType = when (section.type) {
                PersonalSectionType.RECOMMENDED_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN
                PersonalSectionType.RECS_FOLLOWED_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.RECOMMENDED_FOLLOWING_SECTION
                PersonalSectionType.ALPHABETICAL_FOLLOWED_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN
                PersonalSectionType.FOLLOWED_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN
                PersonalSectionType.POPULAR_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN
                PersonalSectionType.SIMILAR_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN
                PersonalSectionType.SOCIALPROOF_SECTION -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN

                // Explicit fallback: unknown section types map to UNKNOWN.
                PersonalSectionType.UNKNOWN__ -> tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType.UNKNOWN
            }
            // Items that are not channels have no onPersonalSectionChannel, yield null and are
            // dropped by mapNotNull; a null items list becomes empty.
            val items = section.items?.mapNotNull { recommendationContent ->
                val onPersonalSectionChannel = recommendationContent.onPersonalSectionChannel
                val personalSectionContent = onPersonalSectionChannel?.content
                val personalSectionUser = onPersonalSectionChannel?.user
                onPersonalSectionChannel?.run {
                    // The labelled return exits the mapNotNull lambda with null, dropping any
                    // channel whose user or user id is missing. Content stays null unless the
                    // channel has a stream; a missing viewer count becomes 0 and a missing title
                    // becomes an empty string.
                    SuggestedChannel(
                        userId = personalSectionUser?.id ?: return@mapNotNull null,
                        userLogin = personalSectionUser.login,
                        userDisplayName = personalSectionUser.displayName,
                        userProfileImageUrl = personalSectionUser.profileImageURL,
                        content = personalSectionContent?.onStream?.let { onStream ->
                            SuggestedChannelContent(
                                streamId = onStream.id,
                                viewCount = onStream.viewersCount ?: 0,
                                gameId = onStream.game?.displayName ?: "",
                                gameDisplayName = onStream.game?.displayName ?: "",
                                streamTitle = onStream.broadcaster?.broadcastSettings?.title ?: ""
                            )
                        },
                    )
                }
            } ?: emptyList()
            PersonalSection(
                sectionType = personalSectionType,
                title = section.title.localizedFallback,
                items = items
            )
        } ?: emptyList()
        // The check covers the whole response, so a single parsed channel anywhere makes it
        // succeed. Example: 5 raw items with 1 parsed give a success holding that 1 channel.
        val noChannelsParsed = checkNoChannelsParsed(personalSections, data.personalSections)
        return if (noChannelsParsed) {
            Result.failure(RuntimeException("Unable to parse personalSections from data"))
        } else {
            Result.success(personalSections)
        }
    }
}
