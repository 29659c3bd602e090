/*
 * Describes a community card fragment made of a type string, an asset, a similarity score, the
 * viewer's relationship to the channel, a live flag and an optional error. The asset is a
 * polymorphic field. Its __typename picks between a user fragment and a game fragment, each taken
 * from another selections object.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CommunityCardAsset
import tv.twitch.gql.type.CreatorHomeError
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RelationshipToChannel

object CommunityCreatorHomeCardFragmentSelections {
  /**
   * Two type-conditioned fragments share one field. At runtime at most one applies, depending on
   * whether __typename is User or Game; any other type leaves only __typename.
   */
  private val __asset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(yourCommunityUserFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(yourCommunityGameFragmentSelections.__root).build()
  )

  /**
   * When error is present, it carries only a non-null code enum value.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreatorHomeErrorCode.type.notNull()
    ).build()
  )

  /**
   * Only type is non-null here. Asset, similarity, relationshipToChannel, isLive and error may
   * each be absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "asset",
      type = CommunityCardAsset.type
    ).selections(__asset).build(),
    CompiledField.Builder(
      name = "similarity",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "relationshipToChannel",
      type = RelationshipToChannel.type
    ).build(),
    CompiledField.Builder(
      name = "isLive",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CreatorHomeError.type
    ).selections(__error).build()
  )
}
