/*
 * Describes one GraphQL mutation that adds a viewer to the request-to-join queue, built from a
 * single AddViewerToRTJQueueInput. Apollo writes that input through the variables adapter, and the
 * adapter from adapter() parses the reply, starting at the root field from rootField(), into Data,
 * AddViewerToRTJQueue and Error. Error.code is the only field the selection asks for.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AddViewerToRequestToJoinQueueMutation_ResponseAdapter.Data as AddViewerToRequestToJoinQueueMutationResponseData
import tv.twitch.gql.adapter.AddViewerToRequestToJoinQueueMutation_VariablesAdapter
import tv.twitch.gql.selections.AddViewerToRequestToJoinQueueMutationSelections
import tv.twitch.gql.type.AddViewerToRTJQueueErrorCode
import tv.twitch.gql.type.AddViewerToRTJQueueInput

data class AddViewerToRequestToJoinQueueMutation(
  val input: AddViewerToRTJQueueInput,
) : Mutation<AddViewerToRequestToJoinQueueMutation.Data> {
  override fun id(): String = "a0196600ffb9352037c835d6e29920abe4acb44f0a33194435ef282c821f49ee"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AddViewerToRequestToJoinQueueMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the input as the $input variable that OPERATION_DOCUMENT declares non-null, which
    // matches the non-null Kotlin property.
    AddViewerToRequestToJoinQueueMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AddViewerToRequestToJoinQueueMutationResponseData.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
    .selections(AddViewerToRequestToJoinQueueMutationSelections.__root).build()

  data class Data(
    val addViewerToRTJQueue: AddViewerToRTJQueue?,
  ) : Mutation.Data

  data class AddViewerToRTJQueue(
    val error: Error?,
  )

  data class Error(
    val code: AddViewerToRTJQueueErrorCode?,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the raw string, where a bare $input would be read as
     * a Kotlin template. trimMargin then strips the indent up to the bar and drops the blank first
     * and last lines, leaving one line of GraphQL.
     */
    val OPERATION_DOCUMENT: String = """
      |mutation AddViewerToRequestToJoinQueueMutation(${'$'}input: AddViewerToRTJQueueInput!) { addViewerToRTJQueue(input: ${'$'}input) { error { code } } }
      """.trimMargin()
  }
}
