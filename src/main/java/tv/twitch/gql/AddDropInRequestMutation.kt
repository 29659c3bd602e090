/*
 * Sends the AddDropInRequestMutation operation, which calls setGuestStarActiveDropIn with a
 * SetGuestStarActiveDropInInput and decodes whether the drop-in was set or failed. The reply
 * carries two nullable branches: dropIn, with the user id, host id and request status, and error,
 * with a non-null SetGuestStarDropInErrorCode, so callers inspect both. serializeVariables writes
 * the input before the request is sent, and adapter() decodes the reply afterward.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AddDropInRequestMutation_ResponseAdapter
import tv.twitch.gql.adapter.AddDropInRequestMutation_VariablesAdapter
import tv.twitch.gql.selections.AddDropInRequestMutationSelections
import tv.twitch.gql.type.GuestStarDropInRequestStatus
import tv.twitch.gql.type.SetGuestStarActiveDropInInput
import tv.twitch.gql.type.SetGuestStarDropInErrorCode

data class AddDropInRequestMutation(
  val input: SetGuestStarActiveDropInInput
) : Mutation<AddDropInRequestMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The operation name differs from its root field, setGuestStarActiveDropIn; name() returns the
   * operation name declared in the document.
   */
  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddDropInRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AddDropInRequestMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(AddDropInRequestMutationSelections.__root)
    .build()

  data class Data(
    val setGuestStarActiveDropIn: SetGuestStarActiveDropIn?
  ) : Mutation.Data

  data class SetGuestStarActiveDropIn(
    val dropIn: DropIn?,
    val error: Error?
  )

  /**
   * user and host are each nullable objects that hold only an id, and requestStatus is null when
   * the server sends no status.
   */
  data class DropIn(
    val user: User?,
    val host: Host?,
    val requestStatus: GuestStarDropInRequestStatus?
  )

  data class User(
    val id: String
  )

  data class Host(
    val id: String
  )

  data class Error(
    val code: SetGuestStarDropInErrorCode
  )
  companion object {
    const val OPERATION_ID: String =
        "fa951b0f2627de63f0d5bf9bbea3c3159b2575c556a836fc8a5d04b469878783"
    val OPERATION_DOCUMENT: String =
        "mutation AddDropInRequestMutation(\$input: SetGuestStarActiveDropInInput!) { setGuestStarActiveDropIn(input: \$input) { dropIn { user { id } host { id } requestStatus } error { code } } }"
    const val OPERATION_NAME: String = "AddDropInRequestMutation"
  }
}
