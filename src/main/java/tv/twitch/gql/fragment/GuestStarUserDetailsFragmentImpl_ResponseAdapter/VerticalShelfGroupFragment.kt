/*
 * Immutable Apollo result model for a vertical shelf group, where each nested wrapper pairs a
 * GraphQL __typename with a fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class VerticalShelfGroupFragment(
  val contentContext: List<ContentContext>?,
  val id: String,
  val trackingID: String,
  val title: Title?,
  val subtitle: Subtitle?,
  val shelves: List<Shelf>?,
): Executable.Data {
  /**
   * Both onGame and onTag are nullable, so callers must check each rather than assume either is
   * present.
   */
  data class ContentContext(
    val __typename: String,
    val onGame: OnGame?,
    val onTag: OnTag?,
  )

  data class OnGame(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  data class OnTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  data class Title(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  /**
   * Same shape as Title but a separate type, so the two cannot be swapped.
   */
  data class Subtitle(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  data class Shelf(
    val __typename: String,
    val verticalShelfFragment: VerticalShelfFragment,
  )
}
