/*
 * Defines the deleteVideos GraphQL mutation for the Apollo client, built around one
 * DeleteVideosInput that is sent as the $input variable. The client takes the query text from
 * document(), writes the variables through serializeVariables, and parses the reply with the
 * adapter from adapter() into the nested Data, DeleteVideos and Video classes. rootField pairs the
 * root Mutation type with the generated selections that describe the same field tree. Equality and
 * hashing rest on input alone, so two instances built from equal inputs are treated as the same
 * operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeleteVideosMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteVideosMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteVideosMutationSelections
import tv.twitch.gql.type.DeleteVideosInput

class DeleteVideosMutation(
  val input: DeleteVideosInput
) : Mutation<DeleteVideosMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "DeleteVideosMutation"

  public override fun id(): String = "a95a350be17e81c162f024ac2ef6ee13bf908b04c89b95571761db3af5a7c71d"

  public override fun adapter(): Adapter<Data> = DeleteVideosMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(DeleteVideosMutationSelections.__root).build()

  /**
   * Writes input as the $input variable; the document declares it DeleteVideosInput!, which
   * matches the non-null constructor parameter.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = DeleteVideosMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true;
    if (other !is DeleteVideosMutation) return false;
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

  override fun toString(): String = "DeleteVideosMutation(input=" + input + ")"

  /**
   * deleteVideos and its videos list are both nullable, so a reply missing either still parses,
   * while each Video must carry a non-null id.
   */
  public data class Data(
    public val deleteVideos: DeleteVideos?
  ) : Mutation.Data

  public data class DeleteVideos(
    public val videos: List<Video>?
  )

  public data class Video(
    public val id: String
  )

  public companion object {
    /**
     * The field tree in this text must match the Data, DeleteVideos and Video classes, because the
     * response adapter fills those classes from the reply to this query.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeleteVideosMutation(\$input: DeleteVideosInput!) { deleteVideos(input: \$input) { videos { id } } }"
  }
}
