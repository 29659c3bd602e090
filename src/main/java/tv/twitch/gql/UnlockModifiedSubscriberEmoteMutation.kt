/*
 * Wraps the mutation that unlocks a chosen modified emote so the Apollo client can send it and
 * decode the result. The instance holds the input, which serializeVariables writes out through the
 * variables adapter. adapter() reads the reply into Data, then
 * UnlockChosenModifiedSubscriberEmote, then Error. The operation name differs from the selected
 * field name, so Data's property follows the field, unlockChosenModifiedSubscriberEmote.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UnlockModifiedSubscriberEmoteMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnlockModifiedSubscriberEmoteMutation_VariablesAdapter
import tv.twitch.gql.selections.UnlockModifiedSubscriberEmoteMutationSelections
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.UnlockChosenModifiedSubscriberEmoteInput

data class UnlockModifiedSubscriberEmoteMutation(
  val input: UnlockChosenModifiedSubscriberEmoteInput
) : Mutation<UnlockModifiedSubscriberEmoteMutation.Data> {
  /**
   * Constant id for this operation, which the client can send instead of the document text.
   */
  override fun id(): String = "0a1b06cd0139b293af923ff38fd8657f17e4244f0404650eff802e4e5ea0ac82"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnlockModifiedSubscriberEmoteMutation"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The input is declared non-null in the document, so the variables adapter writes it as
    // required.
    UnlockModifiedSubscriberEmoteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlockModifiedSubscriberEmoteMutation_ResponseAdapter.Data.obj()

  /**
   * Root field named data of the schema's Mutation type, whose children come from the generated
   * selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
    ).selections(UnlockModifiedSubscriberEmoteMutationSelections.__root).build()

  /**
   * A null unlockChosenModifiedSubscriberEmote means the server returned no payload for the field.
   * Inside the payload, balance and error may each be null.
   */
  data class Data(
    val unlockChosenModifiedSubscriberEmote: UnlockChosenModifiedSubscriberEmote?
  ) : Mutation.Data

  data class UnlockChosenModifiedSubscriberEmote(
    val balance: Int?,
    val error: Error?
  )

  data class Error(
    val code: CommunityPointsUnlockEmoteErrorCode
  )

  companion object {
    /**
     * Uses a getter, so each access returns the string literal, and the escaped dollar signs stay
     * literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UnlockModifiedSubscriberEmoteMutation(\$input: UnlockChosenModifiedSubscriberEmoteInput!) { unlockChosenModifiedSubscriberEmote(input: \$input) { balance error { code } } }"
  }
}
