/*
 * Fetches a user's creator personalization experiment over GraphQL by building a query from the
 * experiment id and user id. It then hands the raw response to the parser.
 */
package tv.twitch.android.shared.creator.personalization.experiment

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.GetCreatorPersonalizationExperimentQuery

class CreatorPersonalizationExperimentApi @Inject constructor(
  private val graphQlService: GraphQlService,
  private val responseParser: CreatorPersonalizationExperimentResponseParser
) {
  fun fetchCreatorPersonalizationExperiment(experimentId: String, userId: String): Single<CreatorPersonalizationExperiment> {
    val query = GetCreatorPersonalizationExperimentQuery(experimentId, userId)
    // The parser's parse is passed as the mapping step, so the returned Single carries the parsed
    // model rather than raw query data.
    return graphQlService.singleForQuery(query, responseParser::parse)
  }
}
