/*
 * Converts the JSON response of the channel VODs query into model objects and back: Data holds an
 * optional user, User an optional videos object, and Videos its __typename plus the fields of a
 * video connection fragment. Videos is the one level read twice. Its adapter is wrapped with
 * obj(true), which buffers the whole object so the reader can be rewound. After reading __typename
 * it hands the same object to the fragment adapter. On output, the fragment's fields go into the
 * same JSON object right after __typename rather than under a key of their own.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelVodsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelVodsQuery_ResponseAdapter {
  object Data : Adapter<ChannelVodsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVodsQuery.Data {
      var _user: ChannelVodsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelVodsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVodsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelVodsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("videos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVodsQuery.User {
      var _videos: ChannelVodsQuery.Videos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the videos object in memory. Without that buffering, the rewind
          // inside Videos.fromJson could not return to the start of the object.
          0 -> _videos = Videos.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelVodsQuery.User(
        videos = _videos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVodsQuery.User) {
      writer.name("videos")
      // The buffered wrapper is used here too, so writing mirrors the reading side.
      Videos.obj(true).nullable().toJson(writer, customScalarAdapters, value.videos)
    }
  }

  object Videos : Adapter<ChannelVodsQuery.Videos> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVodsQuery.Videos {
      // Only __typename is collected on this pass. Every other key in the object is skipped by
      // selectName here and picked up by the fragment adapter after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // The fragment adapter receives the reader positioned at the first key again and parses its
      // own fields from the same object.
      val _videoConnectionFragment = VideoConnectionFragmentImpl_ResponseAdapter.VideoConnectionFragment.fromJson(reader, customScalarAdapters)
      // __typename is required: if the key was missing, __typename!! throws even though the
      // fragment has already been parsed.
      return ChannelVodsQuery.Videos(
        __typename = __typename!!,
        videoConnectionFragment = _videoConnectionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVodsQuery.Videos) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's keys land beside __typename inside
      // the object opened by obj(true) instead of being nested.
      VideoConnectionFragmentImpl_ResponseAdapter.VideoConnectionFragment.toJson(writer, customScalarAdapters, value.videoConnectionFragment)
    }
  }
}
