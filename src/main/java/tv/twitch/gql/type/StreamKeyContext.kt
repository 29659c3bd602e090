/*
 * Input whose single optional category is left out of requests while Absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StreamKeyContext(
  val category: Optional<String?> = Optional.Absent
)
