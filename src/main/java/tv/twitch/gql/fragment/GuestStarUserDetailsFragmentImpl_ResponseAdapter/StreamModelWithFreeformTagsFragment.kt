/*
 * Holds a stream model's type name, its optional freeform tags and the embedded
 * StreamModelFragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StreamModelWithFreeformTagsFragment(
  val __typename: String,
  val freeformTags: List<FreeformTag>?,
  val streamModelFragment: StreamModelFragment,
) : Executable.Data {
  data class FreeformTag(
    val __typename: String,
    val freeformTagFragment: FreeformTagFragment,
  )
}
