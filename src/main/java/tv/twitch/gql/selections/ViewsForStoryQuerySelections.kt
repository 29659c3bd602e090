/*
 * Describes the fields of a batch story lookup. `batchStoriesByID` takes the whole `stories`
 * variable as its `input` argument and returns a non-null list of results. Each result holds an
 * optional error code and an optional story with that story's id and view count.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BatchStoriesByIdErrorCode
import tv.twitch.gql.type.BatchStoriesByIdPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.Story
import tv.twitch.gql.type.StoryBatch

object ViewsForStoryQuerySelections {
  /**
   * `views` is nullable, so a story that is found may still report no count.
   */
  private val story: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "views",
      type = GraphQLInt.Companion.type
    ).build(),
  )

  /**
   * `code` and `story` are both nullable, so a result may carry an error code with no story, a
   * story with no code, or neither.
   */
  private val result: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = BatchStoriesByIdErrorCode.Companion.type
    ).build(),
    CompiledField.Builder(
      name = "story",
      type = Story.Companion.type
    ).selections(story).build(),
  )

  private val batchStoriesByID: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "result",
      type = StoryBatch.Companion.type.notNull().list().notNull()
    ).selections(result).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "batchStoriesByID",
      type = BatchStoriesByIdPayload.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("stories")
      ).build()
    )).selections(batchStoriesByID).build(),
  )
}
