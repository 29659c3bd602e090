/*
 * Requests an upload URL for a user's profile image and maps the reply into Data,
 * CreateProfileImageUploadURL and Error. The runtime serializes the single input variable, sends
 * the document or its id, and reads the reply through adapter(). The result carries an upload ID,
 * an upload URL and an optional error code.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateProfileImageUploadURLMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateProfileImageUploadURLMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateProfileImageUploadURLMutationSelections
import tv.twitch.gql.type.CreateProfileImageUploadURLInput
import tv.twitch.gql.type.UserImageUploadURLErrorCode

/**
 * Creates an upload URL for a user's profile image
 */
data class CreateProfileImageUploadURLMutation(
  val input: CreateProfileImageUploadURLInput
) : Mutation<CreateProfileImageUploadURLMutation.Data> {
  /**
   * obj() wraps the field-by-field response adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      CreateProfileImageUploadURLMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed identifier for this operation, usable in place of the document text when persisted
   * queries are on.
   */
  override fun id(): String = "4de617743abe2fedc733c0be56f435fc2ecb6f06d34ab1d0a44e9350a232190b"

  override fun name(): String = "CreateProfileImageUploadURL"

  /**
   * The root "data" field of the Mutation type with the selections that describe the expected
   * reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(selections =
      CreateProfileImageUploadURLMutationSelections.__root).build()

  /**
   * Writes the one input variable, which the document declares as non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreateProfileImageUploadURLMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val createProfileImageUploadURL: CreateProfileImageUploadURL?
  ) : Mutation.Data

  /**
   * code is non-null, so any error object the reply includes must have a code.
   */
  data class Error(
    val code: UserImageUploadURLErrorCode
  )

  /**
   * Each of the three fields is nullable, so callers check them one by one.
   */
  data class CreateProfileImageUploadURL(
    val uploadID: String?,
    val uploadURL: String?,
    val error: Error?
  )

  companion object {
    /**
     * Selects only uploadID, uploadURL and error.code, with no fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateProfileImageUploadURL(\$input: CreateProfileImageUploadURLInput!) { createProfileImageUploadURL(input: \$input) { uploadID uploadURL error { code } } }"
  }
}
