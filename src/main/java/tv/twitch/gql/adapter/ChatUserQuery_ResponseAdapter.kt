/*
 * Parses and writes the JSON response of ChatUserQuery, whose root holds a user and a channel that
 * may each be null. The user object, and each subscription product in the channel's list, is read
 * twice. The first pass picks out __typename, and after a rewind a shared fragment adapter reads
 * the same object again. Objects passed through obj(true) are buffered so that this rewind can
 * replay them. Writing emits keys in RESPONSE_NAMES order, and each fragment adapter appends its
 * own fields inside the enclosing object.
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
import tv.twitch.gql.ChatUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragmentImpl_ResponseAdapter
object ChatUserQuery_ResponseAdapter {
  object Data : Adapter<ChatUserQuery.Data> {
    /**
     * A branch index in fromJson is the position of its key in this list, so the list and the when
     * branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserQuery.Data {
      var _user: ChatUserQuery.User? = null
      var _channel: ChatUserQuery.Channel? = null
      // selectName returns the index of the next key listed in RESPONSE_NAMES, and any other
      // result, including the end of the object, leaves the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The user is read through obj(true), which buffers it so User.fromJson can rewind and
          // read it a second time for its fragment. nullable() turns a JSON null into a Kotlin
          // null.
          0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing key leaves its variable null and both fields accept null, so an empty object
      // yields Data with user and channel both null.
      return ChatUserQuery.Data(
        user = _user,
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserQuery.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object User : Adapter<ChatUserQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserQuery.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The __typename pass has already moved past the object's keys. Rewinding returns the reader
      // to the object's start so the fragment adapter can select its own fields from the same
      // JSON.
      reader.rewind()
      val _userModelFragment = UserModelFragmentImpl_ResponseAdapter.UserModelFragment.fromJson(reader, customScalarAdapters)

      // A user object without __typename throws NullPointerException at the !! below.
      return ChatUserQuery.User(
        __typename = __typename!!,
        userModelFragment = _userModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object straight after __typename, with no key
      // of its own.
      UserModelFragmentImpl_ResponseAdapter.UserModelFragment.toJson(writer, customScalarAdapters, value.userModelFragment)
    }
  }

  object Channel : Adapter<ChatUserQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionProducts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserQuery.Channel {
      var _subscriptionProducts: List<ChatUserQuery.SubscriptionProduct?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null and so may each element. For example [null, {...}] gives a
          // two-element list whose first entry is null. Every non-null element is buffered by
          // obj(true) so SubscriptionProduct can rewind within it.
          0 -> _subscriptionProducts = SubscriptionProduct.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent subscriptionProducts key gives a Channel whose list is null rather than empty.
      return ChatUserQuery.Channel(
        subscriptionProducts = _subscriptionProducts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserQuery.Channel) {
      writer.name("subscriptionProducts")
      SubscriptionProduct.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionProducts)
    }
  }

  object SubscriptionProduct : Adapter<ChatUserQuery.SubscriptionProduct> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserQuery.SubscriptionProduct {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in User, the buffered product object is replayed from its start so the gift
      // subscription fragment reads its fields from it.
      reader.rewind()
      val _standardGiftSubscriptionProductFragment = StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so a product without it throws NullPointerException at the !!.
      return ChatUserQuery.SubscriptionProduct(
        __typename = __typename!!,
        standardGiftSubscriptionProductFragment = _standardGiftSubscriptionProductFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserQuery.SubscriptionProduct) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.toJson(writer, customScalarAdapters, value.standardGiftSubscriptionProductFragment)
    }
  }
}

