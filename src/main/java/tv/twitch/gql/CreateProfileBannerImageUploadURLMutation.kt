/*
 * Requests an upload URL for a user's profile banner and maps the reply into Data,
 * CreateProfileBannerImageUploadURL and Error. The runtime writes the single input variable with
 * serializeVariables and parses the answer with adapter(). The reply holds only an upload ID, an
 * upload URL and an optional error code.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateProfileBannerImageUploadURLMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateProfileBannerImageUploadURLMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateProfileBannerImageUploadURLMutationSelections
import tv.twitch.gql.type.CreateProfileBannerImageUploadURLInput
import tv.twitch.gql.type.UserImageUploadURLErrorCode

/**
 * Creates an upload URL for a user's profile banner
 */
data class CreateProfileBannerImageUploadURLMutation(
  val input: CreateProfileBannerImageUploadURLInput
) : Mutation<CreateProfileBannerImageUploadURLMutation.Data> {
  /**
   * obj() lets the field-by-field response adapter read a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = CreateProfileBannerImageUploadURLMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed operation identifier that Apollo can send instead of the document text when persisted
   * queries are used.
   */
  override fun id(): String = "2b6f291a029ef8ea4cbd73cde54cb9858ce216522ce3839095286f6774c48fb1"

  override fun name(): String = "CreateProfileBannerImageUploadURL"

  /**
   * The root "data" field of the Mutation type, carrying the selections that the reply is expected
   * to match.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(selections =
      CreateProfileBannerImageUploadURLMutationSelections.__root).build()

  /**
   * Writes input as the one variable, which the document declares as non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreateProfileBannerImageUploadURLMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The outer field is nullable, so an absent result reads as null rather than failing.
   */
  data class Data(
    val createProfileBannerImageUploadURL: CreateProfileBannerImageUploadURL?
  ) : Mutation.Data

  /**
   * Unlike the error code in CreateClipMutation, code is non-null, so a present error always
   * carries a code.
   */
  data class Error(
    val code: UserImageUploadURLErrorCode
  )

  /**
   * uploadID, uploadURL and error are each nullable and are read independently.
   */
  data class CreateProfileBannerImageUploadURL(
    val uploadID: String?,
    val uploadURL: String?,
    val error: Error?
  )

  companion object {
    /**
     * Selects only uploadID, uploadURL and error.code, with no fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateProfileBannerImageUploadURL(\$input: CreateProfileBannerImageUploadURLInput!) { createProfileBannerImageUploadURL(input: \$input) { uploadID uploadURL error { code } } }"
  }
}
