/*
 * Converts the JSON response of ChannelMetadataQuery into its model and back. Data holds an
 * optional user. User reads its own __typename and optional stream, then re-reads the same JSON
 * object to fill the AdPropertiesFragment, which is why Data wraps it with obj(true). Stream
 * carries an optional broadcaster software string, an optional game with its own tags, and an
 * optional list of stream tags. Game tags and stream tags use separate adapters, Tag and Tag1,
 * because stream tags also carry isLanguageTag.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChannelMetadataQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragmentImpl_ResponseAdapter
object ChannelMetadataQuery_ResponseAdapter {
  object Data : Adapter<ChannelMetadataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery.Data {
      var _user: ChannelMetadataQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) asks for the user object to be buffered, which the reader.rewind() call in
          // User.fromJson needs so it can read the same object a second time.
          0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelMetadataQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelMetadataQuery.User> {
    /**
     * __typename is required, so a missing key throws at __typename!! below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery.User {
      var __typename: String? = null
      var _stream: ChannelMetadataQuery.Stream? = null
      // This first pass only assigns the two listed names; the fragment's fields are collected by
      // the second pass after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of the user object so the fragment adapter can
      // scan the same keys again. It must follow the loop and relies on the buffering requested in
      // Data.
      reader.rewind()
      // The fragment adapter is called without obj() because the reader is already positioned
      // inside the user object.
      val _adPropertiesFragment = AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.fromJson(reader, customScalarAdapters)

      // stream stays null when its key is absent or null, while __typename must be present.
      return ChannelMetadataQuery.User(
        __typename = __typename!!,
        stream = _stream,
        adPropertiesFragment = _adPropertiesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
      // The fragment is written with no field name, so its fields land directly in the user object
      // beside __typename and stream, mirroring how fromJson read them from that same object.
      AdPropertiesFragmentImpl_ResponseAdapter.AdPropertiesFragment.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
    }
  }

  object Stream : Adapter<ChannelMetadataQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("broadcasterSoftware", "game", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery.Stream {
      var _broadcasterSoftware: String? = null
      var _game: ChannelMetadataQuery.Game? = null
      var _tags: List<ChannelMetadataQuery.Tag1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so broadcasterSoftware can be null even
          // when the key is present.
          0 -> _broadcasterSoftware = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          // Stream tags use Tag1, which also requires isLanguageTag, whereas game tags use Tag,
          // which has only a name.
          2 -> _tags = Tag1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelMetadataQuery.Stream(
        broadcasterSoftware = _broadcasterSoftware,
        game = _game,
        tags = _tags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery.Stream) {
      writer.name("broadcasterSoftware")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcasterSoftware)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("tags")
      Tag1.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object Game : Adapter<ChannelMetadataQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery.Game {
      var _tags: List<ChannelMetadataQuery.Tag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The tag list as a whole may be null, but each element is read as an object with a
          // required tagName.
          0 -> _tags = Tag.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelMetadataQuery.Game(
        tags = _tags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery.Game) {
      writer.name("tags")
      Tag.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object Tag : Adapter<ChannelMetadataQuery.Tag> {
    private val RESPONSE_NAMES: List<String> = listOf("tagName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery.Tag {
      var _tagName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tagName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tagName is required, so a tag object without it throws at !!.
      return ChannelMetadataQuery.Tag(
        tagName = _tagName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery.Tag) {
      writer.name("tagName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
    }
  }

  object Tag1 : Adapter<ChannelMetadataQuery.Tag1> {
    private val RESPONSE_NAMES: List<String> = listOf("tagName", "isLanguageTag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery.Tag1 {
      var _tagName: String? = null
      var _isLanguageTag: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tagName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isLanguageTag = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. A stream tag lacking isLanguageTag throws at _isLanguageTag!!
      // and fails the whole response.
      return ChannelMetadataQuery.Tag1(
        tagName = _tagName!!,
        isLanguageTag = _isLanguageTag!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery.Tag1) {
      writer.name("tagName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
      writer.name("isLanguageTag")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLanguageTag)
    }
  }
}

