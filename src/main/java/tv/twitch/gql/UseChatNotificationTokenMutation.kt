/*
 * Describes a GraphQL mutation that takes two required strings and two optional values and reads
 * back a single isSuccess flag. The Apollo runtime writes the four constructor values through the
 * variables adapter and sends the document text. It parses the reply with the response adapter
 * into Data and UseChatNotificationToken. rootField() places that result on the schema's Mutation
 * type. Equality and hashing cover all four constructor values in the same order.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UseChatNotificationTokenMutation_ResponseAdapter
import tv.twitch.gql.adapter.UseChatNotificationTokenMutation_VariablesAdapter
import tv.twitch.gql.selections.UseChatNotificationTokenMutationSelections
import tv.twitch.gql.type.AlertViewerCustomizationSelectionInput

/**
 * message and selection are Optional, so a caller can leave a variable out entirely instead of
 * sending an explicit null; the document declares both without !, so either form is allowed.
 */
class UseChatNotificationTokenMutation(
  val channelLogin: String,
  val tokenID: String,
  val message: Optional<String?>,
  val selection: Optional<AlertViewerCustomizationSelectionInput?>
) : Mutation<UseChatNotificationTokenMutation.Data> {
  override fun id(): String = "78a683857f6c3b12b1c6038c4b658f0b4f60586d9a5a5f749e341bee87354b65"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UseChatNotificationToken"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UseChatNotificationTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun adapter(): Adapter<Data> = UseChatNotificationTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ) 
    .selections(UseChatNotificationTokenMutationSelections.__root)
    .build()
  }

  override fun toString(): String =
      "UseChatNotificationTokenMutation(channelLogin=$channelLogin, " +
      "tokenID=$tokenID, message=$message, selection=$selection)" 

  /**
   * Starts from channelLogin's hash and folds in each later field as 31 * result + hash; for
   * example, hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810. Int arithmetic wraps silently
   * on overflow.
   */
  override fun hashCode(): Int {
    var result = channelLogin.hashCode()
    result = 31 * result + tokenID.hashCode()
    result = 31 * result + message.hashCode()
    result = 31 * result + selection.hashCode()
    return result
  }

  /**
   * Compares the fields in constructor order and returns false at the first mismatch; the Optional
   * fields use their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UseChatNotificationTokenMutation) return false
    if (channelLogin != other.channelLogin) return false
    if (tokenID != other.tokenID) return false
    if (message != other.message) return false
    if (selection != other.selection) return false
    return true
  }

  data class Data(
    val useChatNotificationToken: UseChatNotificationToken?
  ) : Mutation.Data

  /**
   * isSuccess is non-null, so a present useChatNotificationToken object always carries a definite
   * true or false.
   */
  data class UseChatNotificationToken(
    val isSuccess: Boolean
  )

  companion object {

    /**
     * Builds the input object inline from the four variables and always sends includeStreak as
     * false, which no constructor value can change.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UseChatNotificationToken(${'$'}channelLogin: String!, ${'$'}tokenID: ID!, ${'$'}message: String, ${'$'}selection: AlertViewerCustomizationSelectionInput) { useChatNotificationToken(input: { channelLogin: ${'$'}channelLogin tokenID: ${'$'}tokenID message: ${'$'}message selection: ${'$'}selection includeStreak: false } ) { isSuccess } }"
  }
}
