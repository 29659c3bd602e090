/*
 * Defines a batch GraphQL query that asks for the view counts of several stories in one request.
 * The stories list is written as the $stories variable, and the reply is parsed into Data holding
 * one result list. Each Result pairs an optional error code with an optional story, so a caller
 * checks both to tell a failed entry from a found one.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.ViewsForStoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.ViewsForStoryQuery_VariablesAdapter
import tv.twitch.gql.selections.ViewsForStoryQuerySelections
import tv.twitch.gql.type.BatchStoriesByIdErrorCode
import tv.twitch.gql.type.BatchStoriesByIdInput

data class ViewsForStoryQuery(
  val stories: List<BatchStoriesByIdInput>,
) : Query<ViewsForStoryQuery.Data> {
  /**
   * Constant for the operation, independent of which stories are requested.
   */
  override fun id(): String = "3d513624eab28359b4982904a8ca4fd75ce64bc11daf880d0586a8988c60588d"

  override fun name(): String = "ViewsForStoryQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ViewsForStoryQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root data field of the Query type with the generated selections.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(ViewsForStoryQuerySelections.__root)
    .build()
  }

  /**
   * Serializes the stories list as the $stories variable; a writer IOException propagates.
   */
  @Throws(IOException::class)
  override fun serializeVariables(`writer`: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = ViewsForStoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val batchStoriesByID: BatchStoriesByID?,
  ) : Query.Data

  /**
   * result is non-null, but batchStoriesByID above it is nullable, so the list exists only when
   * that field is present.
   */
  data class BatchStoriesByID(
    val result: List<Result>,
  )

  data class Result(
    val code: BatchStoriesByIdErrorCode?,
    val story: Story?,
  )

  /**
   * views is nullable, so a returned story may still lack a count.
   */
  data class Story(
    val id: String,
    val views: Int?,
  )

  companion object {
    /**
     * The variable type requires a non-null list of non-null inputs, matching the non-null List of
     * BatchStoriesByIdInput in the constructor.
     */
    val OPERATION_DOCUMENT: String =
        "query ViewsForStoryQuery(\$stories: [BatchStoriesByIdInput!]!) { batchStoriesByID(input: \$stories) { result { code story { id views } } } }"
  }
}
