/*
 * Converts the FollowerEmotesForChannelQuery response between JSON and its model, descending from
 * user to channel and then to a list of local emote sets. Data, User and Channel each hold one
 * nullable field and pass it to the next adapter, so a null or missing level stops parsing of
 * everything below it. Each LocalEmoteSet reads its __typename, rewinds, and lets the emote set
 * fragment adapter read the same object again. Writing follows the same chain and always emits
 * every field name, using explicit nulls.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowerEmotesForChannelQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragmentImpl_ResponseAdapter
object FollowerEmotesForChannelQuery_ResponseAdapter {
  object Data : Adapter<FollowerEmotesForChannelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowerEmotesForChannelQuery.Data {
      var _user: FollowerEmotesForChannelQuery.User? = null
      // The loop keeps reading while selectName returns the index of user; any other result ends
      // it, leaving _user null if the key never appeared.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowerEmotesForChannelQuery.Data(
        user = _user
      )
    }

    /**
     * No braces are written here; the enclosing object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowerEmotesForChannelQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<FollowerEmotesForChannelQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowerEmotesForChannelQuery.User {
      var _channel: FollowerEmotesForChannelQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A channel that is null or absent yields User(channel = null), and no emote sets are
          // read.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowerEmotesForChannelQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowerEmotesForChannelQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<FollowerEmotesForChannelQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("localEmoteSets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowerEmotesForChannelQuery.Channel {
      var _localEmoteSets: List<FollowerEmotesForChannelQuery.LocalEmoteSet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each set object separately so LocalEmoteSet can rewind it. list()
          // takes only non-null entries, while nullable() lets the whole list be null: an empty
          // array gives an empty list, and null gives localEmoteSets = null.
          0 -> _localEmoteSets = LocalEmoteSet.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowerEmotesForChannelQuery.Channel(
        localEmoteSets = _localEmoteSets
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowerEmotesForChannelQuery.Channel) {
      writer.name("localEmoteSets")
      LocalEmoteSet.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.localEmoteSets)
    }
  }

  object LocalEmoteSet : Adapter<FollowerEmotesForChannelQuery.LocalEmoteSet> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowerEmotesForChannelQuery.LocalEmoteSet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns to the start of the buffered set object, so the fragment adapter reads it
      // from the first field, __typename included.
      reader.rewind()
      val _emoteSetFragment = EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the set object had no __typename.
      return FollowerEmotesForChannelQuery.LocalEmoteSet(
        __typename = __typename!!,
        emoteSetFragment = _emoteSetFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowerEmotesForChannelQuery.LocalEmoteSet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same set object right after __typename instead of
      // under a separate key.
      EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.toJson(writer, customScalarAdapters, value.emoteSetFragment)
    }
  }
}

