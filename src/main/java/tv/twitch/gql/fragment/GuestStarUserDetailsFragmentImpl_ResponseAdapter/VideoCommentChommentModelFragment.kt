/*
 * Models one video comment as immutable values, with the commenter, message text parts, badges and
 * the video's owner as nested classes. At the top level only contentOffsetSeconds, createdAt and
 * id are required.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

data class VideoCommentChommentModelFragment(
  val commenter: Commenter?,
  val contentOffsetSeconds: Int,
  val createdAt: String,
  val id: String,
  val message: Message?,
  val video: Video?
) : com.apollographql.apollo3.api.Fragment.Data {
  data class Commenter(
    val id: String,
    val displayName: String,
    val login: String
  )

  data class Message(
    val fragments: List<Fragment>?,
    val userBadges: List<UserBadge?>?,
    val userColor: String?
  )

  /**
   * Inside this class, this nested Fragment shadows Apollo's Fragment, which is why the supertype
   * above is written with its full name.
   */
  data class Fragment(
    val emote: Emote?,
    val text: String
  )

  data class Emote(
    val from: Int?,
    val emoteID: String?,
    val to: Int?
  )

  data class UserBadge(
    val setID: String,
    val version: String
  )

  data class Video(
    val id: String,
    val owner: Owner?
  )

  data class Owner(
    val id: String
  )
}
