/*
 * Converts the ChannelMultiViewMetadataQuery response between JSON and its model. Data holds a
 * nullable user; the user holds an id and a nullable channel; the channel holds an optional list
 * of chanlets whose owners carry an id. User and Channel also carry fragment data: after reading
 * their own fields they rewind the reader and let a fragment adapter read the same object again,
 * which is why their parents read them through obj(true), a buffered object that can be rewound.
 * On writing, each fragment adapter adds its fields to the object already opened for the parent,
 * after the parent's own keys.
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
import tv.twitch.gql.ChannelMultiViewMetadataQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragmentImpl_ResponseAdapter
object ChannelMultiViewMetadataQuery_ResponseAdapter {
  object Data : Adapter<ChannelMultiViewMetadataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMultiViewMetadataQuery.Data {
      var _user: ChannelMultiViewMetadataQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole user object in memory, which is what lets User.fromJson
          // call rewind() on it.
          0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelMultiViewMetadataQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMultiViewMetadataQuery.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelMultiViewMetadataQuery.User> {
    /**
     * __typename is read here and read again by the fragment adapter after the rewind; both
     * readings see the same buffered object.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMultiViewMetadataQuery.User {
      var __typename: String? = null
      var _id: String? = null
      var _channel: ChannelMultiViewMetadataQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // channel is buffered as well, because Channel.fromJson also rewinds before reading its
          // fragment.
          2 -> _channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns the reader to the start of this user object, so the fragment adapter sees
      // every key, including those the loop above already consumed.
      reader.rewind()
      // The fragment adapter is called for every user, with no check on __typename.
      val _hasAdFreeSubscriptionBenefitFragment = HasAdFreeSubscriptionBenefitFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.fromJson(reader, customScalarAdapters)

      // __typename and id are required, so a user object missing either one throws
      // NullPointerException at the !!.
      return ChannelMultiViewMetadataQuery.User(
        __typename = __typename!!,
        id = _id!!,
        channel = _channel,
        hasAdFreeSubscriptionBenefitFragment = _hasAdFreeSubscriptionBenefitFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMultiViewMetadataQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("channel")
      Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
      // The fragment writes its fields without a name of its own, directly into the user object
      // after id and channel.
      HasAdFreeSubscriptionBenefitFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.toJson(writer, customScalarAdapters, value.hasAdFreeSubscriptionBenefitFragment)
    }
  }

  object Channel : Adapter<ChannelMultiViewMetadataQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "chanlets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMultiViewMetadataQuery.Channel {
      var __typename: String? = null
      var _chanlets: List<ChannelMultiViewMetadataQuery.Chanlet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // chanlets may be null or a list, but each element must be an object, since the entries
          // are not wrapped in nullable().
          1 -> _chanlets = Chanlet.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in User, the reader goes back to the start of the buffered channel object before the
      // restriction fragment reads it.
      reader.rewind()
      val _allAccessPassChannelRestrictionFragment = AllAccessPassChannelRestrictionFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.fromJson(reader, customScalarAdapters)

      return ChannelMultiViewMetadataQuery.Channel(
        __typename = __typename!!,
        chanlets = _chanlets,
        allAccessPassChannelRestrictionFragment = _allAccessPassChannelRestrictionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMultiViewMetadataQuery.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("chanlets")
      Chanlet.obj().list().nullable().toJson(writer, customScalarAdapters, value.chanlets)
      // The fragment's fields follow __typename and chanlets inside the same channel object.
      AllAccessPassChannelRestrictionFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.toJson(writer, customScalarAdapters, value.allAccessPassChannelRestrictionFragment)
    }
  }

  object Chanlet : Adapter<ChannelMultiViewMetadataQuery.Chanlet> {
    private val RESPONSE_NAMES: List<String> = listOf("owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMultiViewMetadataQuery.Chanlet {
      var _owner: ChannelMultiViewMetadataQuery.Owner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An owner may be null, which gives a Chanlet with owner null rather than an error.
          0 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelMultiViewMetadataQuery.Chanlet(
        owner = _owner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMultiViewMetadataQuery.Chanlet) {
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
  }

  object Owner : Adapter<ChannelMultiViewMetadataQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMultiViewMetadataQuery.Owner {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required, so an owner object without it throws here.
      return ChannelMultiViewMetadataQuery.Owner(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMultiViewMetadataQuery.Owner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

