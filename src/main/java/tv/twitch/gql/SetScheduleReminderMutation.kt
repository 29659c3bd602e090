/*
 * Defines a GraphQL mutation that sets a schedule reminder from one input object and reads back
 * either an enabled flag or an error. Apollo writes the input through serializeVariables, sends
 * the operation under name() and decodes the reply via adapter() into Data. Data's nested objects
 * mirror the document's selection, setScheduleReminder { error { code message } isEnabled }.
 * rootField supplies those same selections starting at the Mutation type. Every nested class
 * compares and hashes by all of its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SetScheduleReminderMutation_ResponseAdapter
import tv.twitch.gql.adapter.SetScheduleReminderMutation_VariablesAdapter
import tv.twitch.gql.selections.SetScheduleReminderMutationSelections
import tv.twitch.gql.type.SetScheduleReminderErrorCode
import tv.twitch.gql.type.SetScheduleReminderInput

class SetScheduleReminderMutation(
  val input: SetScheduleReminderInput
) : Mutation<SetScheduleReminderMutation.Data> {
  override fun adapter(): Adapter<Data> = SetScheduleReminderMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Only input takes part in equality and hashing, so instances with equal inputs are equal
   * regardless of when they were built.
   */
  override fun equals(other: Any?): Boolean = 
    other is SetScheduleReminderMutation &&
      input == other.input

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetScheduleReminderMutation(input=$input)"

  override fun id(): String = "9c6e66e194fc2bfe3771a6027fc0c11e3069eee9d649cbc311b463323ae95edf"

  override fun name(): String = "SetScheduleReminderMutation"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
    )
      .selections(SetScheduleReminderMutationSelections.__root)
      .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SetScheduleReminderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  class Data(
    val setScheduleReminder: SetScheduleReminder?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean = 
      other is Data &&
        setScheduleReminder == other.setScheduleReminder

    override fun hashCode(): Int {
      var result = setScheduleReminder.hashCode()
      return result
    }

    override fun toString(): String = "Data(setScheduleReminder=$setScheduleReminder)"
  }

  /**
   * Both fields are nullable, so a decoded result may carry an error, an isEnabled value, both, or
   * neither.
   */
  class SetScheduleReminder(
    val error: Error?,
    val isEnabled: Boolean?
  ) {
    override fun equals(other: Any?): Boolean = 
      other is SetScheduleReminder &&
        error == other.error &&
        isEnabled == other.isEnabled

    /**
     * Field hashes are combined with the multiply-by-31 step, and a null field contributes 0; for
     * example, error null and isEnabled true give 31 * 0 + 1231 = 1231.
     */
    override fun hashCode(): Int {
      var result = error.hashCode()
      result = 31 * result + isEnabled.hashCode()
      return result
    }

    override fun toString(): String = "SetScheduleReminder(error=$error, isEnabled=$isEnabled)"
  }

  /**
   * code is non-null while message may be null, so every decoded error has a code even when it
   * comes with no text.
   */
  class Error(
    val code: SetScheduleReminderErrorCode,
    val message: String?
  ) {
    override fun equals(other: Any?): Boolean = 
      other is Error &&
        code == other.code &&
        message == other.message

    override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + message.hashCode()
      return result
    }

    override fun toString(): String = "Error(code=$code, message=$message)"
  }

  companion object {
    /**
     * The operation name in this text equals name(), and the escaped dollar sign stops Kotlin from
     * treating $input as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetScheduleReminderMutation(\$input: SetScheduleReminderInput!) { setScheduleReminder(input: \$input) { error { code message } isEnabled } }"
  }
}
