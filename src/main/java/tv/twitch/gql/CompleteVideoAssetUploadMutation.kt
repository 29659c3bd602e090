/*
 * Defines a GraphQL mutation that sends a CompleteVideoAssetUploadInput and reads back the
 * affected asset as a VideoAssetUploadFragment. The mutation object gives the client its document
 * text, a fixed id string, its name and a writer for the input variable. The response adapter
 * parses the reply into Data → CompleteVideoAssetUpload → Asset. All these classes compare by
 * field values.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.CompleteVideoAssetUploadMutation_ResponseAdapter
import tv.twitch.gql.adapter.CompleteVideoAssetUploadMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment
import tv.twitch.gql.selections.CompleteVideoAssetUploadMutationSelections
import tv.twitch.gql.type.CompleteVideoAssetUploadInput

/**
 * Equality and hashing rest entirely on the input object's own equals and hashCode.
 */
class CompleteVideoAssetUploadMutation(
  val input: CompleteVideoAssetUploadInput,
) : Mutation<CompleteVideoAssetUploadMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = CompleteVideoAssetUploadMutation_ResponseAdapter.Data.obj()

  override fun id(): String = "db3cd33f348bdcc42285512f6d840c34308e2fd84314d2f02ad8e330616cb816"

  /**
   * The returned name matches the operation name in the document, not the class name.
   */
  override fun name(): String = "CompleteVideoAssetUpload"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Serializes input as the "$input" variable declared in the document.
    CompleteVideoAssetUploadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The root field is typed as the schema's Mutation type rather than Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    )
      .selections(CompleteVideoAssetUploadMutationSelections.__root)
      .build()

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is CompleteVideoAssetUploadMutation) return false

    if (this.input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    var __result = input.hashCode()
    return __result
  }

  override fun toString(): String {
    return "CompleteVideoAssetUploadMutation(input=" + input + ")"
  }

  /**
   * Both completeVideoAssetUpload and its asset are nullable, so reading the fragment takes two
   * null checks.
   */
  class Data(
    val completeVideoAssetUpload: CompleteVideoAssetUpload?,
  ) : Mutation.Data {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.completeVideoAssetUpload != other.completeVideoAssetUpload) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = completeVideoAssetUpload.hashCode()
      return __result
    }

    override fun toString(): String {
      return "Data(completeVideoAssetUpload=" + completeVideoAssetUpload + ")"
    }
  }

  class CompleteVideoAssetUpload(
    val asset: Asset?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is CompleteVideoAssetUpload) return false

      if (this.asset != other.asset) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = asset.hashCode()
      return __result
    }

    override fun toString(): String {
      return "CompleteVideoAssetUpload(asset=" + asset + ")"
    }
  }

  class Asset(
    val __typename: String,
    val videoAssetUploadFragment: VideoAssetUploadFragment,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Asset) return false

      if (this.__typename != other.__typename) return false
      if (this.videoAssetUploadFragment != other.videoAssetUploadFragment) return false

      return true
    }

    override fun hashCode(): Int {
      // The hash is 31 times the typename hash plus the fragment hash, wrapping on Int overflow.
      var __result = __typename.hashCode()
      __result = 31 * __result + videoAssetUploadFragment.hashCode()
      return __result
    }

    override fun toString(): String {
      return "Asset(__typename=" + __typename + ", videoAssetUploadFragment=" + videoAssetUploadFragment + ")"
    }
  }

  companion object {
    /**
     * The operation text is followed by the one fragment it spreads, which the document defines on
     * the VideoAssetUpload type.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CompleteVideoAssetUpload(${'$'}input: CompleteVideoAssetUploadInput!) { completeVideoAssetUpload(input: ${'$'}input) { asset { __typename ...VideoAssetUploadFragment } } }  fragment VideoAssetUploadFragment on VideoAssetUpload { id contentLength expiration status }"
  }
}
