/*
 * Apollo mutation object with one string variable, commentID, which serializeVariables writes as
 * the document's ID! variable. The client sends document() or id(), and adapter() parses the reply
 * into Data.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeleteVideoCommentMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteVideoCommentMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteVideoCommentMutationSelections

/**
 * Deletes one video comment (chomment) by id; only the deleted comment's id comes back.
 */
data class DeleteVideoCommentMutation(
  val commentID: String,
) : Mutation<DeleteVideoCommentMutation.Data> {
  /**
   * Data.deleteVideoComment is nullable, but when it is present its comment is always set.
   */
  data class Data(
    val deleteVideoComment: DeleteVideoComment?,
  ) : Mutation.Data

  data class DeleteVideoComment(
    val comment: Comment,
  )

  data class Comment(
    val id: String,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the text, so $commentID stays a GraphQL variable
     * instead of becoming a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteVideoCommentMutation(${'$'}commentID: ID!) { deleteVideoComment(commentID: ${'$'}commentID) { comment { id } } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "de36a6abc048e64323ffeb0f74b38581784a4c8216196cb19e1d74654cbb42be"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equal to the operation name in the document.
   */
  override fun name(): String = "DeleteVideoCommentMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(DeleteVideoCommentMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      DeleteVideoCommentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() adapts the Data adapter to read the data object as JSON.
   */
  override fun adapter(): Adapter<Data> =
      DeleteVideoCommentMutation_ResponseAdapter.Data.obj()

}
