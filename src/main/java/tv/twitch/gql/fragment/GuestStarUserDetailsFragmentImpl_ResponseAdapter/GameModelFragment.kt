/*
 * Immutable result of a game fragment: required id, name and displayName, with nullable stats and
 * URLs; each game tag pairs its __typename with a parsed tag fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class GameModelFragment(
  val id: String,
  val name: String,
  val originalReleaseDate: String?,
  val viewersCount: Int?,
  val followersCount: Int?,
  val displayName: String,
  val broadcastersCount: Int?,
  val boxArtURL: String?,
  val gameTags: List<GameTag>?,
  val coverURL: String?
) : Executable.Data {
  data class GameTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment
  )
}
