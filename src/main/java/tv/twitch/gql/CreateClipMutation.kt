/*
 * Asks the server to create a clip and turns the reply into the nested Data, CreateClip, Clip and
 * Error classes. The Apollo runtime writes the two variables with serializeVariables, sends the
 * document or its id, and reads the reply back through adapter(). includeClipIsFeatured only
 * decides whether the fragment's isFeatured field is requested. Instances are immutable and hold
 * no other state.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateClipMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateClipMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.selections.CreateClipMutationSelections
import tv.twitch.gql.type.CreateClipErrorCode
import tv.twitch.gql.type.CreateClipInput

/**
 * Creates a clip from the given input; the response holds the new clip or an error code.
 */
data class CreateClipMutation(
  val input: CreateClipInput,
  val includeClipIsFeatured: Optional<Boolean> = Optional.Absent
) : Mutation<CreateClipMutation.Data> {
  /**
   * obj() wraps the field-by-field response adapter so that it reads a whole JSON object into
   * Data.
   */
  override fun adapter(): Adapter<Data> = CreateClipMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed identifier for this operation, which Apollo can send in place of the full document
   * when persisted queries are used.
   */
  override fun id(): String = "e821121ecdae983fbf7fad436e30139f76efe2fa55702151fddb1d6a0bc3c0dd"

  override fun name(): String = "CreateClipMutation"

  /**
   * Describes the root "data" field of the Mutation type with its selection tree, giving the
   * runtime the structure of the expected reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(selections = CreateClipMutationSelections.__root).build()

  /**
   * includeClipIsFeatured defaults to Optional.Absent. If the server receives no value, the
   * document's default of false drops isFeatured from the reply.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreateClipMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * createClip is null whenever the reply carries no createClip object.
   */
  data class Data(
    val createClip: CreateClip?
  ) : Mutation.Data

  /**
   * clip and error are both nullable, so callers must check each one rather than infer one from
   * the other.
   */
  data class CreateClip(
    val clip: Clip?,
    val error: Error?
  )

  /**
   * __typename is read alongside the fragment data. All clip fields are reached through
   * clipModelFragment.
   */
  data class Clip(
    val __typename: String,
    val clipModelFragment: ClipModelFragment
  )

  /**
   * code is nullable here, so an error object may arrive without a code.
   */
  data class Error(
    val code: CreateClipErrorCode?
  )

  companion object {
    /**
     * Besides the mutation, the text holds three fragments that the reply depends on:
     * ClipModelFragment, ClipAssetFragment and PreviewThumbnailPropertiesFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateClipMutation(\$input: CreateClipInput!, \$includeClipIsFeatured: Boolean = false ) { createClip(input: \$input) { clip { __typename ...ClipModelFragment } error { code } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
