/*
 * Defines one GraphQL mutation for the Apollo client: it carries the input, supplies the query
 * text, and describes the typed shape of the reply. The input is written out by the variables
 * adapter in serializeVariables. The reply is read back through adapter(), which builds Data, then
 * CreateVideoAssetUploadParts, then Asset. The nested classes only hold values, and their equality
 * and hash cover every field they declare.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.CreateVideoAssetUploadPartsMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateVideoAssetUploadPartsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment
import tv.twitch.gql.selections.CreateVideoAssetUploadPartsMutationSelections
import tv.twitch.gql.type.CreateVideoAssetUploadPartsInput

/**
 * Equality, hash and text form of the operation depend only on input, so two instances built from
 * equal input compare equal.
 */
class CreateVideoAssetUploadPartsMutation(
  val input: CreateVideoAssetUploadPartsInput,
) : Mutation<CreateVideoAssetUploadPartsMutation.Data> {
  class Data(
    val createVideoAssetUploadParts: CreateVideoAssetUploadParts?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createVideoAssetUploadParts != other.createVideoAssetUploadParts) return false

      return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a Data with no result hashes to
     * 0.
     */
    override fun hashCode(): Int = createVideoAssetUploadParts.hashCode()

    override fun toString(): String = "Data(createVideoAssetUploadParts=$createVideoAssetUploadParts)"
  }

  /**
   * Every field is nullable, so a reply missing asset, startIndex or urls still parses into this
   * class.
   */
  class CreateVideoAssetUploadParts(
    val asset: Asset?,
    val startIndex: Int?,
    val urls: List<String>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateVideoAssetUploadParts) return false
      if (asset != other.asset) return false
      if (startIndex != other.startIndex) return false
      if (urls != other.urls) return false

      return true
    }

    override fun hashCode(): Int {
      // Fields combine in the order asset, startIndex, urls with factor 31, and a null field
      // counts as 0; with asset and urls null and startIndex 2, the result is 31*(31*0+2)+0 = 62.
      var result = asset.hashCode()
      result = 31 * result + startIndex.hashCode()
      result = 31 * result + urls.hashCode()
      return result
    }

    override fun toString(): String = "CreateVideoAssetUploadParts(asset=$asset, startIndex=$startIndex, urls=$urls)"
  }

  /**
   * Asset keeps the runtime type name next to the fragment data, and both are non-null.
   */
  class Asset(
    val __typename: String,
    val videoAssetUploadFragment: VideoAssetUploadFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Asset) return false
      if (__typename != other.__typename) return false
      if (videoAssetUploadFragment != other.videoAssetUploadFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + videoAssetUploadFragment.hashCode()
      return result
    }

    override fun toString(): String = "Asset(__typename=$__typename, videoAssetUploadFragment=$videoAssetUploadFragment)"
  }

  override fun id(): String = "2cef670ea2af06261243ead4b6f5a21c2f0963048a2d92372f44ec02f8d0cc89"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CreateVideoAssetUploadParts"

  /**
   * Builds the root named data of the schema's Mutation type, with the selections tree that the
   * response is read against.
   */
  override fun rootField(): CompiledField =
    com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type,
    )
      .selections(CreateVideoAssetUploadPartsMutationSelections.__root)
      .build()

  /**
   * Any IOException raised by the writer passes straight to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateVideoAssetUploadPartsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> =
    CreateVideoAssetUploadPartsMutation_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateVideoAssetUploadPartsMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String {
    return "CreateVideoAssetUploadPartsMutation(input=$input)"
  }

  companion object {
    /**
     * The getter rebuilds the string on each read. ${'$'} puts a literal dollar sign where a bare
     * $ would start a Kotlin template. The fragment definition follows the operation, so the
     * server gets the spread's definition in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateVideoAssetUploadParts(${'$'}input: CreateVideoAssetUploadPartsInput!) { createVideoAssetUploadParts(input: ${'$'}input) { asset { __typename ...VideoAssetUploadFragment } startIndex urls } }  fragment VideoAssetUploadFragment on VideoAssetUpload { id contentLength expiration status }"
  }
}
