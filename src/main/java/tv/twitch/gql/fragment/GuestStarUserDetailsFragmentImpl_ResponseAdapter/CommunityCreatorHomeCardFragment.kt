/*
 * Models a GraphQL creator-home card as immutable data: a required type string, and an optional
 * asset, similarity, relationship, live flag and error code.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.RelationshipToChannel

data class CommunityCreatorHomeCardFragment(
  val type: String,
  val asset: Asset?,
  val similarity: Double?,
  val relationshipToChannel: RelationshipToChannel?,
  val isLive: Boolean?,
  val error: Error?,
) : Executable.Data {
  /**
   * Either fragment may be null independently, so callers must check each one beside the typename.
   */
  data class Asset(
    val __typename: String,
    val yourCommunityUserFragment: YourCommunityUserFragment?,
    val yourCommunityGameFragment: YourCommunityGameFragment?,
  )

  data class Error(
    val code: CreatorHomeErrorCode,
  )
}
