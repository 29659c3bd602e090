/*
 * Defines the GraphQL mutation that creates a video bookmark, for the Apollo client. The input
 * goes out through serializeVariables. The reply comes back through adapter() as Data, which may
 * hold a CreateVideoBookmark, which may in turn hold an Error with a nullable code. The reply
 * selects only that error code, so a null error or a null result is all this class exposes about
 * the outcome.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.CreateVideoBookmarkMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateVideoBookmarkMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateVideoBookmarkMutationSelections
import tv.twitch.gql.type.CreateVideoBookmarkErrorCode
import tv.twitch.gql.type.CreateVideoBookmarkInput

class CreateVideoBookmarkMutation(
  val input: CreateVideoBookmarkInput,
) : Mutation<CreateVideoBookmarkMutation.Data> {
  class Data(
    val createVideoBookmark: CreateVideoBookmark?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createVideoBookmark != other.createVideoBookmark) return false

      return true
    }

    override fun hashCode(): Int = createVideoBookmark.hashCode()

    override fun toString(): String = "Data(createVideoBookmark=$createVideoBookmark)"
  }

  /**
   * error is null whenever the server sends null for it; this object carries no other field.
   */
  class CreateVideoBookmark(
    val error: Error?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateVideoBookmark) return false
      if (error != other.error) return false

      return true
    }

    /**
     * A null error hashes to 0, so results without an error all share one hash.
     */
    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String = "CreateVideoBookmark(error=$error)"
  }

  /**
   * code is a schema enum and may itself be null, so an Error can exist without a known code.
   */
  class Error(
    val code: CreateVideoBookmarkErrorCode?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      if (code != other.code) return false

      return true
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "Error(code=$code)"
  }

  override fun id(): String = "a1c8949a09475ca69fdfde57a522e607a9e77b6e88065549e467d08ff10ebe44"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This returns the same string as the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "CreateVideoBookmarkMutation"

  /**
   * The selections object defines the tree the reply is parsed against; it must match the fields
   * asked for in the document.
   */
  override fun rootField(): CompiledField =
    com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type,
    )
      .selections(CreateVideoBookmarkMutationSelections.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateVideoBookmarkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
    CreateVideoBookmarkMutation_ResponseAdapter.Data.obj()

  /**
   * Equality looks only at input, so two instances built from equal input are treated as the same
   * operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateVideoBookmarkMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String {
    return "CreateVideoBookmarkMutation(input=$input)"
  }

  companion object {
    /**
     * ${'$'} inserts a literal dollar sign for the GraphQL variable, because a bare $ would begin
     * a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateVideoBookmarkMutation(${'$'}input: CreateVideoBookmarkInput!) { createVideoBookmark(input: ${'$'}input) { error { code } } }"
  }
}
