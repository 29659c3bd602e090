/*
 * Describes one clip segment by required duration and offset, and an optional speed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class ClipSegmentInput(
  val durationSeconds: Double,
  val offsetSeconds: Double,
  val speed: Optional<Double?> = Optional.Absent,
)
