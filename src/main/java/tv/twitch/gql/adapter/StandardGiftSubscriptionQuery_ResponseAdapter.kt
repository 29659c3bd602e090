/*
 * Converts the JSON response of StandardGiftSubscriptionQuery to and from its Kotlin objects
 * through Apollo adapters. Data is the entry point and hands the recipient and channel objects to
 * Recipient and Channel. Channel in turn hands each subscriptionProducts element to
 * SubscriptionProduct, which also calls a fragment adapter from the fragment package on the same
 * object. Each fromJson collects fields by their index in RESPONSE_NAMES, so keys may arrive in
 * any order, and then builds the object. Each toJson writes the fields back in a fixed order. The
 * adapters are stateless objects and share nothing between calls.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StandardGiftSubscriptionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter
object StandardGiftSubscriptionQuery_ResponseAdapter {
  
  object Data : Adapter<StandardGiftSubscriptionQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, so branches 0 and 1 below
     * depend on this order; reordering the list without the branches would put values into the
     * wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "recipient",
      "channel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardGiftSubscriptionQuery.Data {
      var _recipient: StandardGiftSubscriptionQuery.Recipient? = null
      var _channel: StandardGiftSubscriptionQuery.Channel? = null

      while(true) {
        // Each pass reads one field; any result other than a listed index ends the loop, and keys
        // that never appear leave their variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
          // Kotlin null instead of calling Recipient.
          0 -> _recipient = Recipient.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are nullable, so a response lacking recipient or channel still yields a Data.
      return StandardGiftSubscriptionQuery.Data(recipient = _recipient, channel = _channel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardGiftSubscriptionQuery.Data) {
      writer.name("recipient")
      Recipient.obj().nullable().toJson(writer, customScalarAdapters, value.recipient)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Recipient : Adapter<StandardGiftSubscriptionQuery.Recipient> {
    /**
     * id is index 0 through bannerImageURL at index 4, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "login",
      "displayName",
      "profileImageURL",
      "bannerImageURL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardGiftSubscriptionQuery.Recipient {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      var _bannerImageURL: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only the two image URLs use NullableStringAdapter, so they may be null or absent,
          // unlike id, login and displayName.
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _bannerImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! checks enforce the required fields: if a response omits login, _login stays null
      // and this line throws NullPointerException rather than building a partial Recipient.
      return StandardGiftSubscriptionQuery.Recipient(id = _id!!, login = _login!!, displayName = _displayName!!, profileImageURL = _profileImageURL, bannerImageURL = _bannerImageURL)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardGiftSubscriptionQuery.Recipient) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)

      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)

      writer.name("bannerImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageURL)
    }
  }

  object Channel : Adapter<StandardGiftSubscriptionQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "login",
      "displayName",
      "subscriptionProducts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardGiftSubscriptionQuery.Channel {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      // The outer nullable lets the whole list be null, and the inner one allows single null
      // entries.
      var _subscriptionProducts: List<StandardGiftSubscriptionQuery.SubscriptionProduct?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read from the inside out: obj(true) buffers each element object so SubscriptionProduct
          // can rewind it. JSON [{...}, null] gives a list of two with the second entry null, and
          // a JSON null gives a null list.
          3 -> _subscriptionProducts = SubscriptionProduct.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, login and displayName throw NullPointerException when missing, while
      // subscriptionProducts may stay null.
      return StandardGiftSubscriptionQuery.Channel(id = _id!!, login = _login!!, displayName = _displayName!!, subscriptionProducts = _subscriptionProducts)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardGiftSubscriptionQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)

      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("subscriptionProducts")
      // This uses the same adapter chain as fromJson, so the written shape matches what is read.
      SubscriptionProduct.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionProducts)
    }
  }

  object SubscriptionProduct : Adapter<StandardGiftSubscriptionQuery.SubscriptionProduct> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardGiftSubscriptionQuery.SubscriptionProduct {
      // Only __typename is read by this loop; the product's other fields are left to the fragment
      // adapter after the rewind.
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // The rewind relies on the buffering from obj(true) in the Channel adapter. The __typename
      // read above is kept in its own field, apart from the fragment.
      val standardGiftSubscriptionProductFragment = StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.fromJson(reader, customScalarAdapters)

      return StandardGiftSubscriptionQuery.SubscriptionProduct(
        __typename = __typename!!,
        standardGiftSubscriptionProductFragment = standardGiftSubscriptionProductFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardGiftSubscriptionQuery.SubscriptionProduct) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, not under a
      // separate key, mirroring how fromJson reads them from that one object.
      StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.toJson(writer, customScalarAdapters, value.standardGiftSubscriptionProductFragment)
    }
  }
}
