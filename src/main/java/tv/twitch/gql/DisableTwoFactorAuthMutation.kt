/*
 * Defines the disableTwoFactor GraphQL mutation for one user id and reads back an optional error
 * carrying a code and a message. An Apollo client sends the text from document(), writes userId as
 * $userId through the variables adapter, and parses the reply with the response adapter into Data,
 * DisableTwoFactor and Error. rootField ties the root Mutation type to the generated selections
 * that match the same fields. Two instances are equal exactly when their userId strings are equal,
 * and hashCode uses that string's hash.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DisableTwoFactorAuthMutation_ResponseAdapter
import tv.twitch.gql.adapter.DisableTwoFactorAuthMutation_VariablesAdapter
import tv.twitch.gql.selections.DisableTwoFactorAuthMutationSelections
import tv.twitch.gql.type.DisableTwoFactorErrorCode

class DisableTwoFactorAuthMutation(
  val userId: String
) : Mutation<DisableTwoFactorAuthMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "DisableTwoFactorAuthMutation"

  public override fun id(): String = "4c058e81a73ea7fce1bf85b4df28bb64f7f3cb5d89a83332e6b58d2707052784"

  public override fun adapter(): Adapter<Data> = DisableTwoFactorAuthMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(DisableTwoFactorAuthMutationSelections.__root).build()

  /**
   * Writes userId as $userId; the document types it as ID! and wraps it inline as { userID:
   * $userId }, so callers pass only the bare id.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = DisableTwoFactorAuthMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true;
    if (other !is DisableTwoFactorAuthMutation) return false;
    var thisUserId = userId;
    var otherUserId = other.userId;
    var userIdsEqual = thisUserId == otherUserId;
    if (!userIdsEqual) return false;
    return true;
  }

  override fun hashCode(): Int {
    var result = userId.hashCode();
    return result;
  }

  override fun toString(): String = "DisableTwoFactorAuthMutation(userId=" + userId + ")"

  /**
   * disableTwoFactor and error are nullable, so the reply parses even when they are absent; when
   * an error is present, both code and message must be non-null.
   */
  public data class Data(
    public val disableTwoFactor: DisableTwoFactor?
  ) : Mutation.Data

  public data class DisableTwoFactor(
    public val error: Error?
  )

  public data class Error(
    public val code: DisableTwoFactorErrorCode,
    public val message: String
  )

  public companion object {
    /**
     * The selection error { code message } must match the Error class, and code is read as a
     * DisableTwoFactorErrorCode value.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation DisableTwoFactorAuthMutation(\$userId: ID!) { disableTwoFactor(input: { userID: \$userId } ) { error { code message } } }"
  }
}
