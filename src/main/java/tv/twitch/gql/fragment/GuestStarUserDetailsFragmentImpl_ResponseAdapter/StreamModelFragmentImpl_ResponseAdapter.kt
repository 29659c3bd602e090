/*
 * Converts the stream model data and its nested broadcaster between Apollo JSON and the Kotlin
 * data classes. Each fromJson first reads the fields named in its RESPONSE_NAMES. It then rewinds
 * the reader and hands the same object to another fragment adapter, so one JSON object fills both
 * the direct fields and an embedded fragment. StreamModelFragment reaches StreamBroadcaster
 * through an obj(true) wrapper, which buffers the nested object so it can be rewound on its own.
 * Each toJson writes into an object its caller has already opened, and the fragment adapter
 * appends its fields last.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StreamModelFragmentImpl_ResponseAdapter {
  /**
   * Needs a reader that can rewind, which the obj(true) wrapper in StreamModelFragment supplies.
   */
  object StreamBroadcaster : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment.StreamBroadcaster> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename, then parses the whole object again as ChannelModelFragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment.StreamBroadcaster {
      var __typename: String? = null

      while (true) {
        // selectName gives 0 for "__typename"; any other result ends the loop, leaving the
        // remaining fields for the fragment adapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, ChannelModelFragment would start after the fields already consumed and
      // miss them.
      reader.rewind()
      val channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if the JSON had no __typename, so that field is required while the fragment
      // fields are left to their own adapter.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment.StreamBroadcaster(
        __typename = __typename!!,
        channelModelFragment = channelModelFragment
      )
    }

    /**
     * Writes no braces of its own; the fragment's fields land in the same JSON object right after
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment.StreamBroadcaster) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
  }

  /**
   * The top-level adapter, used by StreamModelWithFreeformTagsFragment to parse its embedded
   * stream model.
   */
  object StreamModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "streamBroadcaster"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment {
      var __typename: String? = null
      var streamBroadcaster: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment.StreamBroadcaster? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null yields a null streamBroadcaster; an object is buffered so
          // StreamBroadcaster can rewind within it.
          1 -> streamBroadcaster = StreamBroadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds to the object's start so StreamModelWithoutChannelModelFragment sees every field,
      // including those already read.
      reader.rewind()
      val streamModelWithoutChannelModelFragment = StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.fromJson(reader, customScalarAdapters)

      // Only __typename is forced non-null; streamBroadcaster stays null if the key was absent or
      // null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment(
        __typename = __typename!!,
        streamBroadcaster = streamBroadcaster,
        streamModelWithoutChannelModelFragment = streamModelWithoutChannelModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("streamBroadcaster")
      // Uses the same obj(true).nullable() chain as fromJson, so null is written as JSON null and
      // a value as a nested object.
      StreamBroadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.streamBroadcaster)
      StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelFragment)
    }
  }
}
