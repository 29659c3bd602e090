/*
 * Describes a GraphQL query that fetches the clips related to one clip, named by the slug in
 * input, and decodes each related entry through the shared ClipModelFragment. Apollo writes the
 * variables through serializeVariables, sends the document or id, and parses the reply with
 * adapter() into Data, Clip, RelatedClips and Combined. includeClipIsFeatured is an Optional, so
 * it can be left absent and the document's default of false then applies. When that flag is false,
 * the @include directive drops isFeatured from each clip. The operation text carries every
 * fragment definition it uses, so it can be sent as one self-contained document.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ClipRecommendationsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ClipRecommendationsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.selections.ClipRecommendationsQuerySelections

/**
 * Wrapping includeClipIsFeatured in Optional separates leaving the variable out from sending an
 * explicit value; both absent and false leave isFeatured out of the reply.
 */
data class ClipRecommendationsQuery(
  val input: String,
  val includeClipIsFeatured: Optional<Boolean>,
) : Query<ClipRecommendationsQuery.Data> {
  override fun adapter(): Adapter<Data> =
    ClipRecommendationsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "e29f44547ef183f65fb9b0e6f24565e89fba3f4d39b82679da8d92b639462ed0"

  override fun name(): String = "ClipRecommendations"

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type,
    )
      .selections(selections = ClipRecommendationsQuerySelections.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ClipRecommendationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val clip: Clip?,
  ) : Query.Data

  /**
   * Clip, relatedClips and combined are each nullable, so reaching a related clip takes three null
   * checks.
   */
  data class Clip(
    val relatedClips: RelatedClips?,
  )

  data class RelatedClips(
    val combined: List<Combined>?,
  )

  /**
   * Each related clip holds its __typename plus the ClipModelFragment fields parsed from the same
   * JSON object.
   */
  data class Combined(
    val __typename: String,
    val clipModelFragment: ClipModelFragment,
  )

  companion object {
    /**
     * The playbackAccessToken arguments are fixed in the text as playerType "clips" and platform
     * "android", so every related clip asks for a token with those values. The ${'$'} escapes stop
     * Kotlin from treating the variables as templates.
     */
    val OPERATION_DOCUMENT: String = """
        query ClipRecommendations(${'$'}input: ID!, ${'$'}includeClipIsFeatured: Boolean = false ) { clip(slug: ${'$'}input) { relatedClips { combined { __typename ...ClipModelFragment } } } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: "clips" platform: "android" } ) { value signature } videoOffsetSeconds isFeatured @include(if: ${'$'}includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }
    """.trimIndent()
  }
}
