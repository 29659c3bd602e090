/*
 * Describes the result of the batchStoriesByID query, which looks up several stories in one call.
 * Each entry in result pairs an optional error code with an optional story whose fields come from
 * the Story fragment, matched through __typename. Selections are declared innermost first so that
 * each parent list sees its already-built child.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StoryFragmentSelections
import tv.twitch.gql.type.BatchStoriesByIdErrorCode
import tv.twitch.gql.type.BatchStoriesByIdPayload
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Story
import tv.twitch.gql.type.StoryBatch

public object BatchStoriesByIdQuerySelections {
  private val __story: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Story",
      possibleTypes = listOf("Story")
    ).selections(StoryFragmentSelections.__root).build()
  )

  /**
   * Both code and story are nullable, so an entry can carry either, both or neither.
   */
  private val __result: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = BatchStoriesByIdErrorCode.type
    ).build(),
    CompiledField.Builder(
      name = "story",
      type = Story.type
    ).selections(__story).build()
  )

  /**
   * result can't be null as a whole, and none of its entries can be null either.
   */
  private val __batchStoriesByID: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "result",
      type = StoryBatch.type.notNull().list().notNull()
    ).selections(__result).build()
  )

  /**
   * The argument is named input but reads the variable stories, so the operation must declare
   * stories, not input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "batchStoriesByID",
      type = BatchStoriesByIdPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("stories")
      ).build()
    )).selections(__batchStoriesByID).build()
  )
}
