/*
 * Holds an optional stream that pairs its __typename with a StreamModelFragment parsed from the
 * same object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ActiveStreamResponseModelFragment(
  val stream: Stream?
) : Executable.Data {

  data class Stream(
    val __typename: String,
    val streamModelFragment: StreamModelFragment
  )
}
