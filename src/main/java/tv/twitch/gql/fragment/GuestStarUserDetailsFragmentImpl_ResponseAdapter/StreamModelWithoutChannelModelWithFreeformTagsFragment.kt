/*
 * Holds one parsed stream result: its GraphQL type name, a tag list that may be null, the embedded
 * stream fragment, and each tag's own fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StreamModelWithoutChannelModelWithFreeformTagsFragment(
  val __typename: String,
  val freeformTags: List<FreeformTag>?,
  val streamModelWithoutChannelModelFragment: StreamModelWithoutChannelModelFragment,
) : Executable.Data {
  data class FreeformTag(
    val __typename: String,
    val freeformTagFragment: FreeformTagFragment,
  )
}
