/*
 * Holds reaction asset metadata: a required reaction type and an optional asset pairing its
 * __typename with reaction-asset fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ReactionType

data class ReactionAssetMetadataFragment(
  val asset: Asset?,
  val type: ReactionType
) : Executable.Data {
  data class Asset(
    val __typename: String,
    val reactionAssetFragment: ReactionAssetFragment
  )
}
