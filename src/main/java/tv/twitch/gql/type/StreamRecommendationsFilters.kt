/*
 * Filter input; categoryIDs is omitted while Absent, or sent as null when Present(null).
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StreamRecommendationsFilters(
  val categoryIDs: Optional<List<String>?> = Optional.Absent
)
