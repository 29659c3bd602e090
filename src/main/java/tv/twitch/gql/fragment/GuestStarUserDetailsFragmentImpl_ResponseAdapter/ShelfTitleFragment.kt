/*
 * Holds a shelf title as data: a key, a fallback title, an optional game context and a list of
 * tokens, each naming its kind through __typename and carrying nullable fields for a game, text,
 * user, date or integer token.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.LinkType

data class ShelfTitleFragment(
  val shelfTitleContext: ShelfTitleContext?,
  val key: String,
  val fallbackLocalizedTitle: String,
  val localizedTitleTokens: List<LocalizedTitleToken>,
) : Executable.Data {
  data class ShelfTitleContext(
    val __typename: String,
    val onGame: OnGame?,
  )

  data class OnGame(
    val name: String,
    val id: String,
  )

  data class LocalizedTitleToken(
    val node: Node?,
  )

  /**
   * All five on-prefixed fields are nullable and nothing here limits how many are set, so callers
   * check each for null.
   */
  data class Node(
    val __typename: String,
    val onGame: OnGame1?,
    val onTextToken: OnTextToken?,
    val onUser: OnUser?,
    val onDateToken: OnDateToken?,
    val onIntegerToken: OnIntegerToken?,
  )

  data class OnGame1(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  data class OnTextToken(
    val hasEmphasis: Boolean,
    val location: LinkType,
    val text: String,
  )

  data class OnUser(
    val id: String,
    val login: String,
    val nameForDisplay: String,
  )

  data class OnDateToken(
    val time: String,
  )

  data class OnIntegerToken(
    val value: Int,
  )
}
