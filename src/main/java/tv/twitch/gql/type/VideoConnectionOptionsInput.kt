/*
 * Holds optional filters for a GraphQL video listing, where every field defaults to
 * Optional.Absent so an unset field stays distinct from one set to null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class VideoConnectionOptionsInput(
  val gameIDs: Optional<List<String>?> = Optional.Absent,
  val includePrivate: Optional<Boolean?> = Optional.Absent,
  val maxLengthSeconds: Optional<Int?> = Optional.Absent,
  val minLengthSeconds: Optional<Int?> = Optional.Absent,
  val searchRangeEndAt: Optional<String?> = Optional.Absent,
  val searchRangeStartAt: Optional<String?> = Optional.Absent,
)
