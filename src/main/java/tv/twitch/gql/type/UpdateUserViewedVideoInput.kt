/*
 * Input whose four fields have no defaults, so every call must supply all of them.
 */
package tv.twitch.gql.type

data class UpdateUserViewedVideoInput(
  val position: Int,
  val userID: String,
  val videoID: String,
  val videoType: VideoType,
)
