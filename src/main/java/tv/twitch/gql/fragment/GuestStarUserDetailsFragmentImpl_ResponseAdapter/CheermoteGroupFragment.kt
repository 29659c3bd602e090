/*
 * Apollo response data holding a list of cheermote nodes and one template URL string for the
 * group.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class CheermoteGroupFragment(
  val nodes: List<Node>,
  val templateURL: String
) : Executable.Data {
  /**
   * Each node pairs its GraphQL __typename with its CheermoteFragment fields.
   */
  data class Node(
    val __typename: String,
    val cheermoteFragment: CheermoteFragment
  )
}
