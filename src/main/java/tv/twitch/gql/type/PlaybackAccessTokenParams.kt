/*
 * Input object with two required strings; fields left at Optional.Absent are omitted when
 * serialized, which differs from sending an explicit null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class PlaybackAccessTokenParams(
  val disableHTTPS: Optional<Boolean?> = Optional.Absent,
  val hasAdblock: Optional<Boolean?> = Optional.Absent,
  val platform: String,
  val playerBackend: Optional<String?> = Optional.Absent,
  val playerType: String,
)
