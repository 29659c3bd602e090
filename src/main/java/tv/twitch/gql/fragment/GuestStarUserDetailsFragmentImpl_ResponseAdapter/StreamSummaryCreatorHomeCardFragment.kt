/*
 * Holds a creator-home summary result: a type string, a required card list, and an optional error
 * with a required code; each card carries two fragments, either of which may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CreatorHomeErrorCode

data class StreamSummaryCreatorHomeCardFragment(
  val type: String,
  val cards: List<Card>,
  val error: Error?,
) : Executable.Data {
  data class Card(
    val __typename: String,
    val viewerProgressCreatorHomeCardFragment: ViewerProgressCreatorHomeCardFragment?,
    val progressCreatorHomeCardFragment: ProgressCreatorHomeCardFragment?,
  )

  data class Error(
    val code: CreatorHomeErrorCode,
  )
}
