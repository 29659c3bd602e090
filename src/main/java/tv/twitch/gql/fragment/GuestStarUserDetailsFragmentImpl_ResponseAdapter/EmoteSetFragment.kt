/*
 * Models an emote set response in which the id, the emote list, each list entry and the owner may
 * be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class EmoteSetFragment(
  val id: String?,
  val emotes: List<Emote?>?,
  val owner: Owner?,
) : Executable.Data {
  /**
   * Typename and EmoteFragment are required, while the modifier list and each modifier in it may
   * be null.
   */
  data class Emote(
    public val __typename: String,
    public val modifiers: List<Modifier?>?,
    public val emoteFragment: EmoteFragment,
  )

  data class Modifier(
    public val code: String,
  )

  data class Owner(
    public val __typename: String,
    public val emoteOwnerFragment: EmoteOwnerFragment,
  )
}
