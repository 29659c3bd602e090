/*
 * Defines a GraphQL mutation that sends one SetNotificationsEnrollmentInput and selects only an
 * error value from the result. When the mutation runs, serializeVariables hands the input to the
 * generated variables adapter. The response adapter from adapter() maps the reply into Data →
 * SetNotificationsEnrollment, and rootField() gives the same shape rooted at the Mutation type.
 * The immutable input is the only state.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SetNotificationsEnrollmentMutation_ResponseAdapter.Data as SetNotificationsEnrollmentMutationResponseAdapterData
import tv.twitch.gql.adapter.SetNotificationsEnrollmentMutation_VariablesAdapter
import tv.twitch.gql.selections.SetNotificationsEnrollmentMutationSelections
import tv.twitch.gql.type.SetNotificationsEnrollmentErrorCode
import tv.twitch.gql.type.SetNotificationsEnrollmentInput

public data class SetNotificationsEnrollmentMutation(
  public val `input`: SetNotificationsEnrollmentInput,
) : Mutation<SetNotificationsEnrollmentMutation.Data> {
  /**
   * Fixed identifier string sent in place of, or with, the document. It is kept as a literal and
   * must be changed together with the query text.
   */
  public override fun id(): String =
      "e2e5d521f448dd15d879f105822e2c04bb2e7bcb4627ea86682fb67d39630cd4"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "SetNotificationsEnrollmentMutation"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetNotificationsEnrollmentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so the top-level reply is read as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = SetNotificationsEnrollmentMutationResponseAdapterData.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(SetNotificationsEnrollmentMutationSelections.__root).build()

  public data class Data(
    public val setNotificationsEnrollment: SetNotificationsEnrollment?,
  ) : Mutation.Data

  /**
   * Here error is the enum itself rather than an object with a code field. A null value, or a null
   * setNotificationsEnrollment, must be handled by the caller.
   */
  public data class SetNotificationsEnrollment(
    public val error: SetNotificationsEnrollmentErrorCode?,
  )

  public companion object {
    /**
     * Selects error as a leaf field with no sub-selection, matching its enum type. The \$ escape
     * keeps $input as a GraphQL variable.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation SetNotificationsEnrollmentMutation(\$input: SetNotificationsEnrollmentInput!) { setNotificationsEnrollment(input: \$input) { error } }"
  }
}
