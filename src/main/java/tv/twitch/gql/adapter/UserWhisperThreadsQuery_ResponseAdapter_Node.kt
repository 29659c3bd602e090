package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserWhisperThreadsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragmentImpl_ResponseAdapter

object `UserWhisperThreadsQuery_ResponseAdapter$Node` : Adapter<UserWhisperThreadsQuery.Node> {
  private val RESPONSE_NAMES = listOf(
        "__typename"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.Node {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    // This works only because the enclosing Edge reads Node with the buffered flag; a streaming
    // reader could not rewind.
    val whisperThreadFragment = WhisperThreadFragmentImpl_ResponseAdapter.WhisperThreadFragment.fromJson(reader, customScalarAdapters)
    // A response without __typename throws here, after the fragment has already been parsed.
    return UserWhisperThreadsQuery.Node(
        __typename = __typename!!,
        whisperThreadFragment = whisperThreadFragment
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.Node) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into the same JSON object as __typename, with no nested name.
    WhisperThreadFragmentImpl_ResponseAdapter.WhisperThreadFragment.toJson(writer, customScalarAdapters, value.whisperThreadFragment)
  }
}
