/*
 * Defines the deselectChannelBadge GraphQL mutation, taking one DeselectChannelBadgeInput and
 * reading back only the id of the returned user. An Apollo client sends the text from document(),
 * writes the input as $input through the variables adapter, and maps the reply into Data,
 * DeselectChannelBadge and User with the response adapter. rootField ties the root Mutation type
 * to the generated selections so that parsing follows the same field tree. Instances with equal
 * inputs compare equal and hash alike.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeselectChannelBadgeMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeselectChannelBadgeMutation_VariablesAdapter
import tv.twitch.gql.selections.DeselectChannelBadgeMutationSelections
import tv.twitch.gql.type.DeselectChannelBadgeInput

class DeselectChannelBadgeMutation(
  val input: DeselectChannelBadgeInput
) : Mutation<DeselectChannelBadgeMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "DeselectChannelBadgeMutation"

  public override fun id(): String = "260c6de184e72b70fc79d474aec9733b49209b50c6003894d201df0c5737cfe9"

  public override fun adapter(): Adapter<Data> = DeselectChannelBadgeMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(DeselectChannelBadgeMutationSelections.__root).build()

  /**
   * Writes input as the $input variable, which the document declares non-null as
   * DeselectChannelBadgeInput!.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = DeselectChannelBadgeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Compares only input, which keeps equals consistent with hashCode, since hashCode returns
   * input's hash and nothing else.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true;
    if (other !is DeselectChannelBadgeMutation) return false;
    var thisInput = input;
    var otherInput = other.input;
    var inputsEqual = thisInput == otherInput;
    if (!inputsEqual) return false;
    return true;
  }

  override fun hashCode(): Int {
    var result = input.hashCode();
    return result;
  }

  override fun toString(): String = "DeselectChannelBadgeMutation(input=" + input + ")"

  /**
   * deselectChannelBadge and user may both be null in the reply, but a user that is present must
   * carry an id.
   */
  public data class Data(
    public val deselectChannelBadge: DeselectChannelBadge?
  ) : Mutation.Data

  public data class DeselectChannelBadge(
    public val user: User?
  )

  public data class User(
    public val id: String
  )

  public companion object {
    /**
     * The selection user { id } here must stay in step with the DeselectChannelBadge and User
     * classes that the response adapter builds.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeselectChannelBadgeMutation(\$input: DeselectChannelBadgeInput!) { deselectChannelBadge(input: \$input) { user { id } } }"
  }
}
