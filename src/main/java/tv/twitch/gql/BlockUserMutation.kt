/*
 * Wraps one BlockUserInput as a GraphQL mutation for the Apollo runtime. The runtime reads its id,
 * name and document text, writes the variables through the generated variables adapter, and parses
 * the reply into Data through the response adapter. Equality and hashing rest on the input alone,
 * so two mutations built from equal inputs are interchangeable as keys.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BlockUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.BlockUserMutation_VariablesAdapter
import tv.twitch.gql.selections.BlockUserMutationSelections
import tv.twitch.gql.type.BlockUserInput

class BlockUserMutation(
  val input: BlockUserInput,
) : Mutation<BlockUserMutation.Data> {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockUserMutation) return false

    // Only input is compared, so this result depends entirely on how BlockUserInput defines its
    // own equality.
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "BlockUserMutation(input=$input)"

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = BlockUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      tv.twitch.gql.type.Mutation.type
  )
      .selections(BlockUserMutationSelections.__root)
      .build()

  /**
   * Passes this whole mutation to the variables adapter; the JSON it writes must fit the $input:
   * BlockUserInput! declaration in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BlockUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * An operation's result types.
   */
  data class Data(
    val blockUser: BlockUser?,
  ) : Mutation.Data

  /**
   * blockUser may be null in Data, but once present it must carry a non-null targetUser.
   */
  data class BlockUser(
    /**
     * The blocked user.
     */
    val targetUser: TargetUser,
  )

  data class TargetUser(
    /**
     * ID of the blocked user.
     */
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "3d519138b27aca82e717396aa696d5cf99bf7545c60d18bea6e407fed697dfcc"

    val OPERATION_NAME: String = "BlockUserMutation"

    /**
     * The selection asks only for targetUser { id }, and the data classes above mirror exactly
     * that shape.
     */
    val OPERATION_DOCUMENT: String =
        "mutation BlockUserMutation(\$input: BlockUserInput!) { blockUser(input: \$input) { targetUser { id } } }"
  }
}
