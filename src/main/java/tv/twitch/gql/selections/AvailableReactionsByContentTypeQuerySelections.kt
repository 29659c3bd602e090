/*
 * Describes, as Apollo compiled selections, the shape of the availableReactionsByContentType query
 * result. The root field takes its contentType argument from the variable of the same name and
 * nests a list of reactions plus an optional error. The lists are declared child-first because
 * object properties initialize top to bottom, so a parent built before its child would capture
 * null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ReactionAssetMetadataFragmentSelections
import tv.twitch.gql.type.AvailableReactionsByContentType
import tv.twitch.gql.type.AvailableReactionsByContentTypeError
import tv.twitch.gql.type.AvailableReactionsByContentTypeErrorCode
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ReactionAssetMetadata

public object AvailableReactionsByContentTypeQuerySelections {
  /**
   * Each reaction reports its __typename so that the ReactionAssetMetadata fragment, whose single
   * possible type matches, can be applied to its fields.
   */
  private val __reactions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReactionAssetMetadata",
      possibleTypes = listOf("ReactionAssetMetadata")
    ).selections(ReactionAssetMetadataFragmentSelections.__root).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = AvailableReactionsByContentTypeErrorCode.type.notNull()
    ).build()
  )

  /**
   * The reactions list may itself be null, but its entries may not. The error is nullable and,
   * when present, carries a non-null code.
   */
  private val __availableReactionsByContentType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reactions",
      type = ReactionAssetMetadata.type.notNull().list()
    ).selections(__reactions).build(),
    CompiledField.Builder(
      name = "error",
      type = AvailableReactionsByContentTypeError.type
    ).selections(__error).build()
  )

  /**
   * This is the only public list; the contentType variable must be supplied when the query runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "availableReactionsByContentType",
      type = AvailableReactionsByContentType.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "contentType",
        value = CompiledVariable("contentType")
      ).build()
    )).selections(__availableReactionsByContentType).build()
  )
}
