/*
 * Describes one GraphQL mutation for the Apollo runtime, whose only variable is the constructor's
 * input. serializeVariables hands that input to a separate variables adapter to write as JSON.
 * adapter() supplies the response adapter that parses the reply into the nested Data,
 * UpdateWhisperSettings, User and WhisperSettings classes. document() returns the companion's
 * query text, and rootField() ties the result to the schema's Mutation type through a generated
 * selection set. Equality and hashing depend on input alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateWhisperSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateWhisperSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateWhisperSettingsMutationSelections
import tv.twitch.gql.type.UpdateWhisperSettingsInput

class UpdateWhisperSettingsMutation(
  val input: UpdateWhisperSettingsInput
) : Mutation<UpdateWhisperSettingsMutation.Data> {
  /**
   * A fixed string that does not vary with input.
   */
  override fun id(): String = "35557b84c2431fa28cceccfe905ea045341412d4aa89f9cfe09e70a2c742ac4c"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateWhisperSettings"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateWhisperSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdateWhisperSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ) 
    .selections(UpdateWhisperSettingsMutationSelections.__root)
    .build()
  }

  override fun toString(): String = "UpdateWhisperSettingsMutation(input=$input)"

  override fun hashCode(): Int = input.hashCode()

  /**
   * Checks reference identity, then type, then input; id, document and name are constants, so they
   * need no comparison.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateWhisperSettingsMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Every level down to whisperSettings may be null, so callers must null-check each step before
   * reading login or either flag.
   */
  data class Data(
    val updateWhisperSettings: UpdateWhisperSettings?
  ) : Mutation.Data

  data class UpdateWhisperSettings(
    val user: User?
  )

  data class User(
    val login: String,
    val whisperSettings: WhisperSettings?
  )

  data class WhisperSettings(
    val isWhisperBanned: Boolean,
    val isBlockingWhispersFromStrangers: Boolean
  )

  companion object {

    /**
     * The getter rebuilds the string on each access; ${'$'} inserts a literal dollar sign, so
     * $input reaches the server as a GraphQL variable rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateWhisperSettings(${'$'}input: UpdateWhisperSettingsInput!) { updateWhisperSettings(input: ${'$'}input) { user { login whisperSettings { isWhisperBanned isBlockingWhispersFromStrangers } } } }"
  }
}
