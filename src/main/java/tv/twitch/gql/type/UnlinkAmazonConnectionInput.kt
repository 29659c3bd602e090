/*
 * userID defaults to Optional.Absent, so leaving it out differs from passing
 * Optional.Present(null).
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class UnlinkAmazonConnectionInput(
  val userID: Optional<String?> = Optional.Absent,
)
