/*
 * Describes the reportFeedInteractions mutation as a tree of compiled selections. The caller's
 * input variable is passed whole, and the payload's id, its isFetchNeeded flag and the ids of its
 * interactions are read back. Child lists sit above their parents because object properties
 * initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.FeedInteraction
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.ReportFeedInteractionsPayload

public object ReportFeedInteractionsMutationSelections {
  private val __interactions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The interactions type is notNull() then list(), giving [FeedInteraction!]: the list itself may
   * be null, but no element in it may be. The payload's id and isFetchNeeded are both nullable.
   */
  private val __reportFeedInteractions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "isFetchNeeded",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "interactions",
      type = FeedInteraction.type.notNull().list()
    )
    .selections(__interactions)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reportFeedInteractions",
      type = ReportFeedInteractionsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__reportFeedInteractions)
    .build()
  )
}
