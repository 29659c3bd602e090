/*
 * Describes a GraphQL query that loads one clip by slug, with its broadcaster, game, playback
 * token and assets, through ClipModelFragment. The input string becomes the $input slug variable,
 * and includeClipIsFeatured decides whether isFeatured is requested at all. The variables adapter
 * writes both values. The reply decodes into Data with a nullable Clip that wraps the fragment
 * data next to __typename.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClipQuery_ResponseAdapter
import tv.twitch.gql.adapter.ClipQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.selections.ClipQuerySelections
import java.io.IOException

public class ClipQuery(
  public val input: String,
  public val includeClipIsFeatured: Optional<Boolean>,
) : Query<ClipQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Suppress("RemoveExplicitTypeArguments", "UNNECESSARY_TYPE_SPECIFICATION")
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ClipQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ClipQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ClipQuerySelections.__root).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClipQuery) return false

    // The Optional values are compared as well, so an absent flag and Optional.Present(false) make
    // two unequal queries.
    return input == other.input &&
        includeClipIsFeatured == other.includeClipIsFeatured
  }

  public override fun hashCode(): Int {
    var result = input.hashCode()
    // Combines the hashes with a multiplier of 31: with an input hash h and a flag hash f, the
    // result is 31*h + f. Both fields therefore affect the hash, consistent with equals.
    result = 31 * result + includeClipIsFeatured.hashCode()
    return result
  }

  public override fun toString(): String =
      "ClipQuery(input=$input, includeClipIsFeatured=$includeClipIsFeatured)"

  public companion object {
    public const val OPERATION_ID: String =
        "4eac559681eb7bde54c34528540400256640687aa9bd2cd2df5687e1a1749eb4"

    /**
     * The text defines the fragments that ClipModelFragment uses. Thumbnails are requested three
     * times under the aliases tiny, small and medium, at heights 45, 147 and 272. The playback
     * token is requested with playerType clips and platform android.
     */
    public val OPERATION_DOCUMENT: String =
        "query ClipQuery(\$input: ID!, \$includeClipIsFeatured: Boolean = false ) { clip(slug: \$input) { __typename ...ClipModelFragment } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"

    public const val OPERATION_NAME: String = "ClipQuery"
  }

  public data class Data(
    public val clip: Clip?,
  ) : Query.Data

  /**
   * The clip's fields are read through clipModelFragment, while __typename holds the concrete type
   * name the server sent.
   */
  public data class Clip(
    public val __typename: String,
    public val clipModelFragment: ClipModelFragment,
  )
}
