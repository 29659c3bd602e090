/*
 * Fetches the followed-channels personal section over GraphQL and hands the response to
 * RecommendedContentParser.
 */
package tv.twitch.android.shared.recommendations.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.recommendations.pub.RecommendedContentApi
import tv.twitch.android.shared.recommendations.pub.model.PersonalSection
import tv.twitch.gql.PersonalSectionsQuery
import tv.twitch.gql.type.PersonalSectionInput
import tv.twitch.gql.type.PersonalSectionType
import tv.twitch.gql.type.RecommendationsContext

class RecommendedContentApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val recommendedContentParser: RecommendedContentParser
) : RecommendedContentApi {
    override fun getRecommendedFollowedChannels(): Single<Result<List<PersonalSection>>> {
        // Asks only for RECS_FOLLOWED_SECTION with the platform set to "android", so the parser
        // should see at most that section type.
        val personalFollowedSectionInput = PersonalSectionsQuery(
            input = PersonalSectionInput(
                recommendationContext = Optional.present(RecommendationsContext(
                    platform = Optional.present("android")
                )),
                sectionInputs = listOf(PersonalSectionType.RECS_FOLLOWED_SECTION),
            )
        )
        // The parser returns a Result, so a response it cannot parse arrives as a Result.failure
        // value inside the Single rather than as a Single error.
        return graphQlService.singleForQuery(personalFollowedSectionInput, recommendedContentParser::parsePersonalSections, true)
    }

    companion object
}
