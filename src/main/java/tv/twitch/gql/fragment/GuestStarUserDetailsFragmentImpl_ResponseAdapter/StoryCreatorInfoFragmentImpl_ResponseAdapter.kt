/*
 * Converts a story creator's data between JSON and StoryCreatorInfoFragment values. The top
 * adapter reads the typename, id, display name, two optional strings and optional stream and
 * lastBroadcast objects. It then rewinds the reader so UserFollowingInfoFragment's adapter reads
 * the same object, and stores that result alongside. Stream holds an optional Game and viewer
 * count, Game holds a required name, and LastBroadcast holds a start time read through the adapter
 * registered for the Time scalar. Each toJson writes names and values into an object opened by
 * obj() or by the caller.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object StoryCreatorInfoFragmentImpl_ResponseAdapter {
  object StoryCreatorInfoFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment> {
    /**
     * Order matches the when branches, from 0 for __typename through 6 for lastBroadcast. The
     * embedded fragment's fields are not listed; they are read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "displayName", "profileImageURL", "primaryColorHex", "stream", "lastBroadcast")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment {
      var ___typename: String? = null
      var _id: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      var _primaryColorHex: String? = null
      var _stream: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Stream? = null
      var _lastBroadcast: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.LastBroadcast? = null

      while (true) {
        // A result outside these indexes ends the loop, and a repeated name overwrites the earlier
        // value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // stream and lastBroadcast may each be absent or JSON null and then stay null; otherwise
          // obj() opens the nested object for its adapter.
          5 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _lastBroadcast = LastBroadcast.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException here, before the rewind.
      check(___typename != null) { "__typename was not found" }

      // The reader must support rewind. It returns to the start of this object's fields, so
      // UserFollowingInfoFragment reads them from the beginning, regardless of what the loop
      // consumed.
      reader.rewind()
      val _userFollowingInfoFragment = UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.fromJson(reader, customScalarAdapters)

      // __typename, id and displayName are required: for example, a creator object without
      // displayName passes the check but throws NullPointerException at its !!. The two optional
      // strings, stream and lastBroadcast stay null when absent.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment(
        __typename = ___typename!!,
        id = _id!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL,
        primaryColorHex = _primaryColorHex,
        userFollowingInfoFragment = _userFollowingInfoFragment,
        stream = _stream,
        lastBroadcast = _lastBroadcast
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      // The embedded fragment writes its own fields straight into this object between
      // primaryColorHex and stream, so they sit beside the creator's own fields in the flat shape
      // fromJson reads back.
      UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.toJson(writer, customScalarAdapters, value.userFollowingInfoFragment)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
      writer.name("lastBroadcast")
      LastBroadcast.obj().nullable().toJson(writer, customScalarAdapters, value.lastBroadcast)
    }
  }

  object Stream : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Stream> {
    /**
     * Both fields are optional: game may be null or missing, and viewersCount uses
     * NullableIntAdapter, so an empty stream object {} gives a Stream with both values null.
     */
    val RESPONSE_NAMES: List<String> = listOf("game", "viewersCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Stream {
      var _game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Game? = null
      var _viewersCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Game is read through obj() inside nullable, so a JSON null game is accepted before any
          // object is opened.
          0 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Stream(
        game = _game,
        viewersCount = _viewersCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Stream
    ) {
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
    }
  }

  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Game> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Game {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A game object without name throws NullPointerException here, even though Stream accepts a
      // null game.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Game(
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.Game
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LastBroadcast : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.LastBroadcast> {
    val RESPONSE_NAMES: List<String> = listOf("startedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.LastBroadcast {
      var _startedAt: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // startedAt is read by the adapter that customScalarAdapters returns for Time.type. It
          // is typed as String and wrapped in nullable, so JSON null gives null, and a missing
          // field also leaves it null.
          0 -> _startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.LastBroadcast(
        startedAt = _startedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.LastBroadcast
    ) {
      writer.name("startedAt")
      // Writes with the same Time adapter lookup as fromJson, so a null startedAt becomes JSON
      // null.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startedAt)
    }
  }
}
