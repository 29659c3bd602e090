/*
 * Reads and writes the StoryPlainTextToken model as a JSON object with one required plainText
 * string, using the standard string adapter in both directions.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryPlainTextTokenImpl_ResponseAdapter {
  object StoryPlainTextToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryPlainTextToken> {
    val RESPONSE_NAMES: List<String> = listOf("plainText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryPlainTextToken {
      var _plainText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _plainText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // plainText is required: an object without it makes !! throw NullPointerException instead of
      // producing a token whose text is null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryPlainTextToken(
        plainText = _plainText!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryPlainTextToken
    ) {
      writer.name("plainText")
      StringAdapter.toJson(writer, customScalarAdapters, value.plainText)
    }
  }
}
