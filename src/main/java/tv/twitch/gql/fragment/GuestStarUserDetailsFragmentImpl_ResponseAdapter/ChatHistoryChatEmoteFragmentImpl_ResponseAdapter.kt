/*
 * Converts a chat-history emote between JSON and its fragment model, where id and token are both
 * optional strings. fromJson fills local variables as names are matched and builds the model once
 * the loop ends. toJson writes the two fields back under the same names, so its output can be read
 * again by fromJson.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChatHistoryChatEmoteFragmentImpl_ResponseAdapter {
  /**
   * Unlike the required-field adapters, a missing or null key here leaves the field null and never
   * throws.
   */
  object ChatHistoryChatEmoteFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragment> {
    /**
     * The position of each name is the index selectName returns, so the when branches at 0 and 1
     * depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "token"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragment {
      var _id: String? = null
      var _token: String? = null
      // A key that appears twice keeps its last value, because each branch only reassigns its
      // variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! checks: an empty object produces a fragment with id and token both null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragment(
        id = _id,
        token = _token
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragment
    ) {
      // A null id or token is written as an explicit JSON null; the key is still emitted.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
