/*
 * Describes, as a tree of Apollo compiled selections, which fields the reactions breakdown query
 * reads. The root field takes the contentKeys variable and returns a totals list plus an optional
 * error. Each private list is the child selection of one field, and __root joins them into one
 * tree from the top field down. The private lists sit above the lists that embed them because
 * object properties initialize top to bottom, and each parent takes its children's values as it is
 * built.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKey
import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKeys
import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKeysError
import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKeysErrorCode
import tv.twitch.gql.type.GraphQLString

public object AggregateReactionsBreakdownByContentKeysQuerySelections {
  /**
   * Each totals item carries a non-null __typename so that the fragment, whose type condition
   * names a single type, can be matched against it; the item's other fields come from the shared
   * fragment selection.
   */
  private val __totals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AggregateReactionsBreakdownByContentKey",
      possibleTypes = listOf("AggregateReactionsBreakdownByContentKey")
    ).selections(
      tv.twitch.gql.fragment.selections.AggregateReactionsBreakdownByContentKeyFragmentSelections.__root
    ).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = AggregateReactionsBreakdownByContentKeysErrorCode.type.notNull()
    ).build()
  )

  /**
   * totals is a list that may itself be null and whose items may be null; error is nullable too,
   * but when it is present its code is non-null.
   */
  private val __aggregateReactionsBreakdownByContentKeys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totals",
      type = AggregateReactionsBreakdownByContentKey.type.list()
    ).selections(
      __totals
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = AggregateReactionsBreakdownByContentKeysError.type
    ).selections(
      __error
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "aggregateReactionsBreakdownByContentKeys",
      type = AggregateReactionsBreakdownByContentKeys.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "contentKeys",
        value = CompiledVariable("contentKeys")
      ).build()
    )
    ).selections(
      __aggregateReactionsBreakdownByContentKeys
    ).build()
  )
}
