/*
 * Holds the parsed result of a vertical shelf as immutable data classes: an id, a tracking id, a
 * type, an optional title and subtitle, context items and a page of content edges. Each edge holds
 * a cursor and a node whose nullable typed branches carry nested fragment data. As
 * Executable.Data, the whole tree can be returned as Apollo operation data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.VerticalShelfType

data class VerticalShelfFragment(
  val content: Content,
  val contentContext: List<ContentContext>?,
  val id: String,
  val trackingID: String,
  val title: Title1?,
  val subtitle: Subtitle1?,
  val type: VerticalShelfType,
) : Executable.Data {
  data class Content(
    val edges: List<Edge>?,
    val pageInfo: PageInfo,
  )

  /**
   * hasNextPage works with the edge cursors to tell whether another page can be requested.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  data class Edge(
    val cursor: String,
    val trackingID: String,
    val node: Node?,
    val metadata: Metadata?,
  )

  /**
   * __typename names the node's concrete type, and every on* branch is nullable, so callers must
   * null-check them.
   */
  data class Node(
    val __typename: String,
    val onStream: OnStream?,
    val onVideo: OnVideo?,
    val onClip: OnClip?,
    val onGame: OnGame?,
    val onTag: OnTag?,
  )

  data class OnClip(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  data class OnGame(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  data class OnTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  data class OnStream(
    val __typename: String,
    val broadcaster: Broadcaster?,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  data class OnVideo(
    val __typename: String,
    val vodModelFragment: VodModelFragment,
  )

  data class Broadcaster(
    val __typename: String,
    val guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment,
  )

  /**
   * Per-edge labels: the title is required, and the subtitle may be absent.
   */
  data class Metadata(
    val hasLive: Boolean,
    val title: Title,
    val subtitle: Subtitle?,
  )

  data class Title(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  data class Subtitle(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  /**
   * Title1 and Subtitle1 are the same shape as Title and Subtitle, but they label the shelf
   * itself, not an edge.
   */
  data class Title1(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  data class Subtitle1(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  /**
   * OnGame1 and OnTag1 mirror OnGame and OnTag.
   */
  data class ContentContext(
    val __typename: String,
    val onGame: OnGame1?,
    val onTag: OnTag1?,
  )

  data class OnGame1(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  data class OnTag1(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )
}
