/*
 * Converts StoryEmoteToken values to and from JSON for Apollo. fromJson reads fields by name into
 * local variables until an unmatched result ends the loop, then builds the token. toJson writes
 * the same two fields in the same order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryEmoteTokenImpl_ResponseAdapter {
  object StoryEmoteToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryEmoteToken> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "emoteCode")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryEmoteToken {
      var id: String? = null
      var emoteCode: String? = null
      loop@ while (true) {
        // selectName returns the field's index in RESPONSE_NAMES, so 0 maps to id and 1 to
        // emoteCode, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> emoteCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A field absent from the JSON leaves its variable null, so the !! throws a
      // NullPointerException instead of building a partial token.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryEmoteToken(
        id = id!!,
        emoteCode = emoteCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryEmoteToken
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("emoteCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.emoteCode)
    }
  }
}
