/*
 * Describes a query that fetches current reactions for a set of content keys, passed through the
 * contentKeys variable. The result carries a list of reactions, each read through the
 * CurrentReactionByContentKey fragment, and an optional error with a required code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CurrentReactionByContentKeyFragmentSelections
import tv.twitch.gql.type.CurrentReactionByContentKey
import tv.twitch.gql.type.CurrentReactionsByContentKeys
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ReactionByContentKeyError
import tv.twitch.gql.type.ReactionByContentKeyErrorCode

object CurrentReactionsByContentKeysQuerySelections {
  /**
   * __typename accompanies the fragment so each entry's type can be matched to possibleTypes
   * before the fragment's fields are read.
   */
  private val __reactions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CurrentReactionByContentKey",
      possibleTypes = listOf("CurrentReactionByContentKey")
    ).selections(CurrentReactionByContentKeyFragmentSelections.__root).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ReactionByContentKeyErrorCode.type.notNull()
    ).build()
  )

  /**
   * reactions is [CurrentReactionByContentKey!]: the whole list may be null, but a present list
   * may not hold null entries. error is also nullable, so both can be absent together.
   */
  private val __currentReactionsByContentKeys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reactions",
      type = CurrentReactionByContentKey.type.notNull().list()
    ).selections(__reactions).build(),
    CompiledField.Builder(
      name = "error",
      type = ReactionByContentKeyError.type
    ).selections(__error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentReactionsByContentKeys",
      type = CurrentReactionsByContentKeys.type
    ).arguments(listOf(
      CompiledArgument.Builder("contentKeys", CompiledVariable("contentKeys")).build()
    )).selections(__currentReactionsByContentKeys).build()
  )
}
