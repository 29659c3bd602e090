/*
 * Converts the JSON response of AvailableEmoteSetsQuery into its Kotlin model and back through a
 * chain of nested adapters. Data reads user, User reads channel, Channel reads self, and Self
 * reads the availableEmoteSets array. Each AvailableEmoteSet element reads its __typename,
 * rewinds, and lets the emote set fragment adapter read the same object. Every object level above
 * the list may be JSON null, which stops the chain early with a null field. toJson mirrors
 * fromJson, writing each name and then its value in the same order.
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
import tv.twitch.gql.AvailableEmoteSetsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragmentImpl_ResponseAdapter
object AvailableEmoteSetsQuery_ResponseAdapter {
  object Data : Adapter<AvailableEmoteSetsQuery.Data> {
    /**
     * The only accepted field. selectName returns 0 for it, and any other result ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableEmoteSetsQuery.Data {
      var _user: AvailableEmoteSetsQuery.User? = null
      // A response without user still yields Data, with user left null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AvailableEmoteSetsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableEmoteSetsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<AvailableEmoteSetsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableEmoteSetsQuery.User {
      var _channel: AvailableEmoteSetsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing channel yields User(channel = null), and the deeper adapters are
          // never called.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AvailableEmoteSetsQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableEmoteSetsQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<AvailableEmoteSetsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableEmoteSetsQuery.Channel {
      var _self: AvailableEmoteSetsQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AvailableEmoteSetsQuery.Channel(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableEmoteSetsQuery.Channel) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<AvailableEmoteSetsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("availableEmoteSets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableEmoteSetsQuery.Self {
      // Stays null until the field is read, so an absent availableEmoteSets ends up null, the same
      // as an explicit JSON null.
      var _availableEmoteSets: List<AvailableEmoteSetsQuery.AvailableEmoteSet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but its elements are not wrapped in nullable(), so each
          // entry must be an object. obj(true) buffers that object for the rewind in
          // AvailableEmoteSet.
          0 -> _availableEmoteSets = AvailableEmoteSet.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AvailableEmoteSetsQuery.Self(
        availableEmoteSets = _availableEmoteSets
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableEmoteSetsQuery.Self) {
      writer.name("availableEmoteSets")
      AvailableEmoteSet.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.availableEmoteSets)
    }
  }

  object AvailableEmoteSet : Adapter<AvailableEmoteSetsQuery.AvailableEmoteSet> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableEmoteSetsQuery.AvailableEmoteSet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the buffered element so the fragment adapter reads all of its
      // fields, __typename included.
      reader.rewind()
      val _emoteSetFragment = EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: an element without it throws NullPointerException here.
      return AvailableEmoteSetsQuery.AvailableEmoteSet(
        __typename = __typename!!,
        emoteSetFragment = _emoteSetFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableEmoteSetsQuery.AvailableEmoteSet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the current object after __typename, not as a
      // nested object.
      EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.toJson(writer, customScalarAdapters, value.emoteSetFragment)
    }
  }
}

