package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * CreateClipInput contains everything required to create a clip from either a stream or VOD.
 */
data class CreateClipInput(
  /**
   * The broadcast ID of the broadcaster's stream.
   */
  val broadcastID: Optional<String?> = Optional.Absent,
  /**
   * The broadcaster whose stream this clip will originate from.
   */
  val broadcasterID: String,
  /**
   * The offset in seconds from the start of the video.
   */
  val offsetSeconds: Double,
  /**
   * The video ID of a VOD.
   */
  val videoID: Optional<String?> = Optional.Absent,
)
