/*
 * Reads and writes AccountConnectionSetFragment, which holds one nullable flag,
 * hasConnectedAmazon. fromJson leaves the flag null when the key is absent or null. toJson always
 * writes the key, using JSON null when the value is null, so a round trip can turn an absent key
 * into an explicit null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountConnectionSetFragmentImpl_ResponseAdapter {
  object AccountConnectionSetFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragment> {
    /**
     * Index 0 from selectName is the only match; any other result ends the read loop below.
     */
    val RESPONSE_NAMES: List<String> = listOf("hasConnectedAmazon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragment {
      var _hasConnectedAmazon: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null, so this field never makes parsing fail for
          // being null, and there is no !! on the result.
          0 -> _hasConnectedAmazon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragment(
        hasConnectedAmazon = _hasConnectedAmazon
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragment
    ) {
      writer.name("hasConnectedAmazon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasConnectedAmazon)
    }
  }
}
