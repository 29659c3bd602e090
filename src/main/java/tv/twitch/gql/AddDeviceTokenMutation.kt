/*
 * Sends the AddDeviceToken mutation with a single AddDeviceTokenInput variable and decodes the
 * reply into Data, whose only selected value is the deviceToken string that addDeviceToken
 * returns. serializeVariables hands the input to the variables adapter, and adapter() parses the
 * response through the matching response adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AddDeviceTokenMutation_ResponseAdapter
import tv.twitch.gql.adapter.AddDeviceTokenMutation_VariablesAdapter
import tv.twitch.gql.selections.AddDeviceTokenMutationSelections
import tv.twitch.gql.type.AddDeviceTokenInput

data class AddDeviceTokenMutation(
  val input: AddDeviceTokenInput
) : Mutation<AddDeviceTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddDeviceTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AddDeviceTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(AddDeviceTokenMutationSelections.__root)
    .build()

  /**
   * A null addDeviceToken means the server returned no result object, so callers must check it
   * before reading the token.
   */
  data class Data(
    val addDeviceToken: AddDeviceToken?
  ) : Mutation.Data

  /**
   * deviceToken is non-null, so whenever this wrapper is present the token is present too.
   */
  data class AddDeviceToken(
    val deviceToken: String
  )
  companion object {
    const val OPERATION_ID: String =
        "75b3737b802ae49eb3df7f8f44d38511e2dc109565fb9cc9ddb8924f03678443"
    val OPERATION_DOCUMENT: String =
        "mutation AddDeviceToken(\$input: AddDeviceTokenInput!) { addDeviceToken(input: \$input) { deviceToken } }"
    const val OPERATION_NAME: String = "AddDeviceToken"
  }
}
