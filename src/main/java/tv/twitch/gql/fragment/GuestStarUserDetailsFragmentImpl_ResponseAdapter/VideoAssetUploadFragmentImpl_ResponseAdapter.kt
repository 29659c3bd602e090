/*
 * Reads and writes VideoAssetUploadFragment as JSON. fromJson collects the four keys into nullable
 * locals and then builds the data class, requiring id and status to be present. toJson emits the
 * same keys in list order. expiration goes through whatever adapter customScalarAdapters holds for
 * the Time scalar, so the form of its String depends on that registration.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.VideoAssetUploadStatus
import tv.twitch.gql.type.adapter.VideoAssetUploadStatus_ResponseAdapter

object VideoAssetUploadFragmentImpl_ResponseAdapter {
  object VideoAssetUploadFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment> {
    /**
     * Each name's position here is the selectName index matched by the when branches below, so
     * reordering this list means renumbering them.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "contentLength", "expiration", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment {
      var _id: String? = null
      var _contentLength: Double? = null
      var _expiration: String? = null
      var _status: VideoAssetUploadStatus? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _contentLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Looks up the Time adapter on each read. nullable() passes a JSON null through as null
          // instead of handing it to that adapter.
          2 -> _expiration = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _status = VideoAssetUploadStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and status use !!, so if the object ends without either key, a NullPointerException is
      // thrown here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment(
        id = _id!!,
        contentLength = _contentLength,
        expiration = _expiration,
        status = _status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("contentLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.contentLength)
      writer.name("expiration")
      // Uses the same Time lookup as fromJson, so a value read and written back goes through one
      // registered adapter both ways.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.expiration)
      writer.name("status")
      VideoAssetUploadStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
