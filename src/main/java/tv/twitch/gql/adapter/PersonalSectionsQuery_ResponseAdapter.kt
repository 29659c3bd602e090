/*
 * Converts the PersonalSectionsQuery response between JSON and models, descending from Data
 * through a list of sections, each with a type, title and items. Items and their content are
 * polymorphic: their adapters first read __typename, then check it against a concrete type with
 * possibleTypes. On a match they rewind the reader and parse the same object again with the
 * type-specific adapter (OnPersonalSectionChannel, OnStream), storing null otherwise. That replay
 * needs the object to be buffered, so callers wrap Item and Content in obj(true). When writing,
 * the type-specific fields are emitted flat into the same object as __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.PersonalSectionsQuery
import tv.twitch.gql.type.PersonalSectionType
import tv.twitch.gql.type.adapter.PersonalSectionType_ResponseAdapter

object PersonalSectionsQuery_ResponseAdapter {
  object Data : Adapter<PersonalSectionsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("personalSections")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.Data {
      var _personalSections: List<PersonalSectionsQuery.PersonalSection>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but each element is a non-null PersonalSection object.
          0 -> _personalSections = PersonalSection.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalSectionsQuery.Data(
        personalSections = _personalSections
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.Data) {
      writer.name("personalSections")
      PersonalSection.obj().list().nullable().toJson(writer, customScalarAdapters, value.personalSections)
    }
  }

  object PersonalSection : Adapter<PersonalSectionsQuery.PersonalSection> {
    /**
     * Order matters only for index mapping: "type" is 0, "title" is 1, and "items" is 2 in the
     * when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("type", "title", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.PersonalSection {
      // type and title start null and must be filled by the loop; otherwise the !! in the
      // constructor call throws NullPointerException.
      var _type: PersonalSectionType? = null
      var _title: PersonalSectionsQuery.Title? = null
      var _items: List<PersonalSectionsQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = PersonalSectionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = Title.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each item object, which Item.fromJson relies on when it calls
          // reader.rewind() to reparse the item.
          2 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // type and title are required, while items may be absent or null. For example, {"type": ...,
      // "title": {...}} with no items key yields items = null.
      return PersonalSectionsQuery.PersonalSection(
        type = _type!!,
        title = _title!!,
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.PersonalSection) {
      writer.name("type")
      // The enum goes through PersonalSectionType_ResponseAdapter directly, without nullable(),
      // matching the non-null type read above.
      PersonalSectionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("title")
      Title.obj().toJson(writer, customScalarAdapters, value.title)
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Title : Adapter<PersonalSectionsQuery.Title> {
    private val RESPONSE_NAMES: List<String> = listOf("localizedFallback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.Title {
      var _localizedFallback: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _localizedFallback = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // localizedFallback is read with the non-null StringAdapter and then asserted, so an absent
      // key fails here with NullPointerException.
      return PersonalSectionsQuery.Title(
        localizedFallback = _localizedFallback!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.Title) {
      writer.name("localizedFallback")
      StringAdapter.toJson(writer, customScalarAdapters, value.localizedFallback)
    }
  }

  object Item : Adapter<PersonalSectionsQuery.Item> {
    /**
     * Only __typename is listed; on this pass, every other key is left for the type-specific
     * adapter to read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onPersonalSectionChannel: PersonalSectionsQuery.OnPersonalSectionChannel? = null
      // The check compares the __typename just read against "PersonalSectionChannel". If
      // __typename was never set, it is passed as null here, and the !! below throws afterwards
      // anyway.
      if (possibleTypes("PersonalSectionChannel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass has already consumed the item object. Rewinding to its start lets
        // OnPersonalSectionChannel read user and content from the same buffered data.
        reader.rewind()
        // For example, {"__typename": "PersonalSectionChannel", "user": {...}} fills this field,
        // while {"__typename": "Other"} leaves it null.
        _onPersonalSectionChannel = OnPersonalSectionChannel.fromJson(reader, customScalarAdapters)
      }

      return PersonalSectionsQuery.Item(
        __typename = __typename!!,
        onPersonalSectionChannel = _onPersonalSectionChannel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written into the current object next to __typename, not under a
      // separate key, mirroring how they were read.
      if (value.onPersonalSectionChannel != null) {
        OnPersonalSectionChannel.toJson(writer, customScalarAdapters, value.onPersonalSectionChannel)
      }
    }
  }

  object OnPersonalSectionChannel : Adapter<PersonalSectionsQuery.OnPersonalSectionChannel> {
    private val RESPONSE_NAMES: List<String> = listOf("user", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.OnPersonalSectionChannel {
      var _user: PersonalSectionsQuery.User? = null
      var _content: PersonalSectionsQuery.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          // content is polymorphic like Item, so it is buffered with obj(true) for the rewind
          // inside Content.fromJson.
          1 -> _content = Content.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalSectionsQuery.OnPersonalSectionChannel(
        user = _user,
        content = _content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.OnPersonalSectionChannel) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("content")
      Content.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object User : Adapter<PersonalSectionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "profileImageURL")

    /**
     * id, login and displayName are required and asserted with !! below; profileImageURL is the
     * only one allowed to be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.User {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, unlike the three StringAdapter reads
          // above.
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalSectionsQuery.User(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }

  object Content : Adapter<PersonalSectionsQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.Content {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onStream: PersonalSectionsQuery.OnStream? = null
      // Matches only when __typename names the Stream type; any other content type leaves onStream
      // null while __typename is still kept.
      if (possibleTypes("Stream").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinds so OnStream can read id, viewersCount, game and broadcaster, which the
        // __typename pass skipped.
        reader.rewind()
        _onStream = OnStream.fromJson(reader, customScalarAdapters)
      }

      return PersonalSectionsQuery.Content(
        __typename = __typename!!,
        onStream = _onStream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onStream != null) {
        // The stream fields are emitted inline, so the written object resembles the one that was
        // read: __typename followed by the stream keys.
        OnStream.toJson(writer, customScalarAdapters, value.onStream)
      }
    }
  }

  object OnStream : Adapter<PersonalSectionsQuery.OnStream> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "viewersCount", "game", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.OnStream {
      var _id: String? = null
      var _viewersCount: Int? = null
      var _game: PersonalSectionsQuery.Game? = null
      var _broadcaster: PersonalSectionsQuery.Broadcaster? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // viewersCount is optional, so a stream with no count still parses, with null here.
          1 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _broadcaster = Broadcaster.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required at this level; game and broadcaster are nullable objects.
      return PersonalSectionsQuery.OnStream(
        id = _id!!,
        viewersCount = _viewersCount,
        game = _game,
        broadcaster = _broadcaster
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.OnStream) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("broadcaster")
      Broadcaster.obj().nullable().toJson(writer, customScalarAdapters, value.broadcaster)
    }
  }

  object Game : Adapter<PersonalSectionsQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.Game {
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // displayName is required; a game object without it fails the !! check.
      return PersonalSectionsQuery.Game(
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.Game) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  object Broadcaster : Adapter<PersonalSectionsQuery.Broadcaster> {
    private val RESPONSE_NAMES: List<String> = listOf("broadcastSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.Broadcaster {
      var _broadcastSettings: PersonalSectionsQuery.BroadcastSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads the nested broadcastSettings object, which may be null.
          0 -> _broadcastSettings = BroadcastSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalSectionsQuery.Broadcaster(
        broadcastSettings = _broadcastSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.Broadcaster) {
      writer.name("broadcastSettings")
      BroadcastSettings.obj().nullable().toJson(writer, customScalarAdapters, value.broadcastSettings)
    }
  }

  object BroadcastSettings : Adapter<PersonalSectionsQuery.BroadcastSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionsQuery.BroadcastSettings {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // title may be a JSON null or absent; either way the model holds null.
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonalSectionsQuery.BroadcastSettings(
        title = _title
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalSectionsQuery.BroadcastSettings) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

