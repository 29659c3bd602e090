/*
 * Converts the active-stream fragment between JSON and its data classes. The outer adapter handles
 * the single "stream" key and passes the nested object to the Stream adapter through obj(true) and
 * nullable(). The Stream adapter reads __typename, rewinds the buffered object, and lets
 * StreamModelFragmentImpl_ResponseAdapter read the same fields again. When writing, both parts go
 * into one JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ActiveStreamResponseModelFragmentImpl_ResponseAdapter {
  object ActiveStreamResponseModelFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment {
      var stream: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.Stream? = null
      while(true) {
        // Only index 0 sets a value, and the loop ends as soon as selectName returns anything
        // else.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that Stream.fromJson can rewind it, and
          // nullable() turns a JSON null into a null stream.
          0 -> stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment(
              stream = stream
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
    ) {
      writer.name("stream")
      // The key is written even when stream is null, and nullable() then writes a JSON null.
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.Stream {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without rewinding, the reader would sit past __typename and the fragment adapter would not
      // see the fields already read.
      reader.rewind()
      val streamModelFragment = StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.Stream(
          __typename = typename!!,
          streamModelFragment = streamModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment.Stream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object as __typename, not under a key of their
      // own.
      StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.toJson(writer, customScalarAdapters, value.streamModelFragment)
    }
  }
}
