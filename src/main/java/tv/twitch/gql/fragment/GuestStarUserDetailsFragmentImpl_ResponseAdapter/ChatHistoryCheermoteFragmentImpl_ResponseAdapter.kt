/*
 * Converts a chat-history cheermote fragment, made of a required bits amount and a required
 * prefix, between JSON and its model.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChatHistoryCheermoteFragmentImpl_ResponseAdapter {
  object ChatHistoryCheermoteFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "bitsAmount",
      "prefix"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragment {
      var _bitsAmount: Int? = null
      var _prefix: String? = null
      // Each recognized key fills its local, and the loop stops once selectName returns an index
      // other than 0 or 1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bitsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _prefix = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. {"bitsAmount":100,"prefix":"pre"} yields bitsAmount = 100 and
      // prefix = "pre", but if either key is missing the !! throws NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragment(
        bitsAmount = _bitsAmount!!,
        prefix = _prefix!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragment
    ) {
      // toJson writes the two keys in the order fromJson lists them, so its output parses back
      // through fromJson.
      writer.name("bitsAmount")
      IntAdapter.toJson(writer, customScalarAdapters, value.bitsAmount)
      writer.name("prefix")
      StringAdapter.toJson(writer, customScalarAdapters, value.prefix)
    }
  }
}
