/*
 * Describes a GraphQL mutation that unblocks a user and reads back the unblocked user's ID. The
 * caller builds a single UnblockUserInput, which serializeVariables writes as the only variable.
 * The reply is parsed through adapter() into Data, then UnblockUser, then TargetUser. Every class
 * compares and hashes by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UnblockUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnblockUserMutation_VariablesAdapter
import tv.twitch.gql.selections.UnblockUserMutationSelections
import tv.twitch.gql.type.UnblockUserInput

/**
 * The whole input arrives as one generated input type, so which fields are sent is decided by
 * UnblockUserInput and its adapter, not by this class.
 */
class UnblockUserMutation(
  input: UnblockUserInput,
) : Mutation<UnblockUserMutation.Data> {
  public val input: UnblockUserInput

  init {
     this.input = input
  }

  /**
   * Returns a fixed identifier that goes with OPERATION_DOCUMENT, so the two must be changed
   * together.
   */
  override fun id(): String = "ed574031c988ba434419b7d29255659578a644fa3234595bb9f097b772f528d6"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnblockUserMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    UnblockUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the reply object into Data through the generated response adapter.
   */
  override fun adapter(): Adapter<Data> = UnblockUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(UnblockUserMutationSelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnblockUserMutation) return false

    // Equality depends entirely on UnblockUserInput's own equals.
    return input == other.input
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String = "UnblockUserMutation(input=$input)"

  companion object {
    /**
     * Selects only targetUser.id from the unblock result.
     */
    val OPERATION_DOCUMENT: String = "mutation UnblockUserMutation(\$input: UnblockUserInput!) { unblockUser(input: \$input) { targetUser { id } } }"
  }

  /**
   * unblockUser is nullable, so a reply that has no result object still parses and leaves it null.
   */
  class Data(
    unblockUser: UnblockUser?,
  ) : Mutation.Data {
    public val unblockUser: UnblockUser?

    init {
       this.unblockUser = unblockUser
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return unblockUser == other.unblockUser
    }

    override fun hashCode(): Int {
      var result = unblockUser?.hashCode() ?:0
      return result
    }

    override fun toString(): String = "Data(unblockUser=$unblockUser)"
  }

  /**
   * Unlike unblockUser, targetUser is non-null, so a result object without a target user cannot be
   * parsed into this class.
   */
  class UnblockUser(
    targetUser: TargetUser,
  ) {
    public val targetUser: TargetUser

    init {
       this.targetUser = targetUser
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnblockUser) return false

      return targetUser == other.targetUser
    }

    override fun hashCode(): Int {
      var result = targetUser.hashCode()
      return result
    }

    override fun toString(): String = "UnblockUser(targetUser=$targetUser)"
  }

  /**
   * Holds only the unblocked user's id, the single field the document selects.
   */
  class TargetUser(
    id: String,
  ) {
    public val id: String

    init {
       this.id = id
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TargetUser) return false

      return id == other.id
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      return result
    }

    override fun toString(): String = "TargetUser(id=$id)"
  }
}
