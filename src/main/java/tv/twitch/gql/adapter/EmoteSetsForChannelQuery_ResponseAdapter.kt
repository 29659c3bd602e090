/*
 * Reads and writes the EmoteSetsForChannelQuery response, which reaches emote sets by two paths:
 * the user's channel's localEmoteSets and the emoteGroups of each subscription product. Both paths
 * end in objects that select only __typename directly, then rewind the reader so the emote set
 * fragment adapter reads the same object. Those objects are reached through obj(true) so the
 * rewind has a buffered object to return to. Every list and list element on these paths is
 * nullable, so null entries are kept as null.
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
import tv.twitch.gql.EmoteSetsForChannelQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragmentImpl_ResponseAdapter
object EmoteSetsForChannelQuery_ResponseAdapter {
  object Data : Adapter<EmoteSetsForChannelQuery.Data> {
    /**
     * The only field is user, which may be null, leaving Data with no channel or products.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery.Data {
      var _user: EmoteSetsForChannelQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteSetsForChannelQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<EmoteSetsForChannelQuery.User> {
    /**
     * Index 0 is channel and index 1 is subscriptionProducts, and both may be null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "subscriptionProducts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery.User {
      var _channel: EmoteSetsForChannelQuery.Channel? = null
      var _subscriptionProducts: List<EmoteSetsForChannelQuery.SubscriptionProduct?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          // Both the list and its elements are nullable; for example [null, {...}] keeps null at
          // index 0 and reads the second entry through SubscriptionProduct.
          1 -> _subscriptionProducts = SubscriptionProduct.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteSetsForChannelQuery.User(
        channel = _channel,
        subscriptionProducts = _subscriptionProducts
      )
    }

    /**
     * Writes both fields in list order, with nulls written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("subscriptionProducts")
      SubscriptionProduct.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionProducts)
    }
  }

  object Channel : Adapter<EmoteSetsForChannelQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("localEmoteSets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery.Channel {
      var _localEmoteSets: List<EmoteSetsForChannelQuery.LocalEmoteSet?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LocalEmoteSet rewinds inside its fromJson, so each element is buffered with obj(true);
          // a null element is caught by nullable() before obj runs.
          0 -> _localEmoteSets = LocalEmoteSet.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteSetsForChannelQuery.Channel(
        localEmoteSets = _localEmoteSets
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery.Channel) {
      writer.name("localEmoteSets")
      LocalEmoteSet.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.localEmoteSets)
    }
  }

  object LocalEmoteSet : Adapter<EmoteSetsForChannelQuery.LocalEmoteSet> {
    /**
     * Only __typename is selected here; every other field in the object belongs to the emote set
     * fragment.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery.LocalEmoteSet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind returns to the start of the buffered object so EmoteSetFragment can read the fields
      // this loop did not select.
      reader.rewind()
      val _emoteSetFragment = EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.fromJson(reader, customScalarAdapters)

      // An element without __typename throws NullPointerException here, after the fragment has
      // already been read.
      return EmoteSetsForChannelQuery.LocalEmoteSet(
        __typename = __typename!!,
        emoteSetFragment = _emoteSetFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery.LocalEmoteSet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object after __typename, matching how
      // fromJson reads them back.
      EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.toJson(writer, customScalarAdapters, value.emoteSetFragment)
    }
  }

  object SubscriptionProduct : Adapter<EmoteSetsForChannelQuery.SubscriptionProduct> {
    /**
     * SubscriptionProduct does not rewind, which is why User reads it with plain obj() rather than
     * obj(true).
     */
    private val RESPONSE_NAMES: List<String> = listOf("emoteGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery.SubscriptionProduct {
      var _emoteGroups: List<EmoteSetsForChannelQuery.EmoteGroup?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // EmoteGroup does rewind, so its elements are buffered with obj(true) just like
          // LocalEmoteSet.
          0 -> _emoteGroups = EmoteGroup.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EmoteSetsForChannelQuery.SubscriptionProduct(
        emoteGroups = _emoteGroups
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery.SubscriptionProduct) {
      writer.name("emoteGroups")
      EmoteGroup.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.emoteGroups)
    }
  }

  object EmoteGroup : Adapter<EmoteSetsForChannelQuery.EmoteGroup> {
    /**
     * EmoteGroup has the same shape as LocalEmoteSet: a required __typename plus the emote set
     * fragment read after a rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery.EmoteGroup {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets the fragment adapter read the whole emote group object again from its
      // start.
      reader.rewind()
      val _emoteSetFragment = EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.fromJson(reader, customScalarAdapters)

      return EmoteSetsForChannelQuery.EmoteGroup(
        __typename = __typename!!,
        emoteSetFragment = _emoteSetFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery.EmoteGroup) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go flat into the emote group object with no name of their own.
      EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.toJson(writer, customScalarAdapters, value.emoteSetFragment)
    }
  }
}

