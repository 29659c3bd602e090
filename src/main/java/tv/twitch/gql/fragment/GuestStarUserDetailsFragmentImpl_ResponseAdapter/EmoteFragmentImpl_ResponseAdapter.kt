/*
 * Converts EmoteFragment to and from JSON field by field. fromJson expects the reader to be
 * positioned inside an object already: it loops on selectName, fills local variables by index and
 * builds the fragment once the loop ends. toJson writes the same five names but neither opens nor
 * closes the object, so callers must do that.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.adapter.EmoteAssetType_ResponseAdapter
import tv.twitch.gql.type.adapter.EmoteType_ResponseAdapter

object EmoteFragmentImpl_ResponseAdapter {
  /**
   * The full package path is needed because, inside this adapter object, the simple name
   * EmoteFragment means the adapter itself.
   */
  object EmoteFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragment> {
    /**
     * This order is the index contract for the when branches in fromJson; moving a name without
     * moving its branch would put values into the wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "setID", "token", "assetType", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragment {
      var id: String? = null
      var setID: String? = null
      var token: String? = null
      var assetType: EmoteAssetType? = null
      var type: EmoteType? = null

      while (true) {
        // Any result outside 0 to 4 ends the loop. A field never seen stays null, and a name seen
        // twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> setID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the enum adapter, so a JSON null yields null instead of being passed
          // to the enum adapter.
          3 -> assetType = EmoteAssetType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> type = EmoteType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragment(
        id = id,
        setID = setID,
        token = token,
        assetType = assetType,
        type = type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragment
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("setID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("assetType")
      EmoteAssetType_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.assetType)
      writer.name("type")
      EmoteType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
    }
  }
}
