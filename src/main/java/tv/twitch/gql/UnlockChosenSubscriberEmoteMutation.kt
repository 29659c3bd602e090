/*
 * Describes one GraphQL mutation for the Apollo Kotlin client. The instance carries the input
 * variable, and serializeVariables writes it into the request. adapter() parses the reply into the
 * nested Data, UnlockChosenSubscriberEmote and Error classes. id(), name() and document() identify
 * the operation, and document() returns the query text held in the companion.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UnlockChosenSubscriberEmoteMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnlockChosenSubscriberEmoteMutation_VariablesAdapter
import tv.twitch.gql.selections.UnlockChosenSubscriberEmoteMutationSelections
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.UnlockChosenSubscriberEmoteInput

data class UnlockChosenSubscriberEmoteMutation(
  val input: UnlockChosenSubscriberEmoteInput
) : Mutation<UnlockChosenSubscriberEmoteMutation.Data> {
  /**
   * Fixed operation id, returned unchanged on every call, which the client can send in place of
   * the full document text.
   */
  override fun id(): String = "1579d96f4543d8b5afa86f4b20422b67c4d6c566430e831fc1297dd88c4805c4"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnlockChosenSubscriberEmoteMutation"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes input as the $input variable. The document declares that variable non-null, which
    // matches the non-null Kotlin property.
    UnlockChosenSubscriberEmoteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlockChosenSubscriberEmoteMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the selection tree from the generated selections, rooted at a field named data of the
   * schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
    ).selections(UnlockChosenSubscriberEmoteMutationSelections.__root).build()

  data class Data(
    val unlockChosenSubscriberEmote: UnlockChosenSubscriberEmote?
  ) : Mutation.Data

  /**
   * balance and error are both nullable, so callers have to check each one. When error is present,
   * its code is always non-null.
   */
  data class UnlockChosenSubscriberEmote(
    val balance: Int?,
    val error: Error?
  )

  data class Error(
    val code: CommunityPointsUnlockEmoteErrorCode
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation UnlockChosenSubscriberEmoteMutation(\$input: UnlockChosenSubscriberEmoteInput!) { unlockChosenSubscriberEmote(input: \$input) { balance error { code } } }"
  }
}
