/*
 * Converts the community gift subscription query response into nested result objects and writes
 * them back to JSON. Data holds an optional User, the User holds an optional list of possibly null
 * SubscriptionProduct entries, and each product has emotes and a required Gifting whose Community
 * entries each carry an optional Offer. Offer reads __typename first, then rewinds and passes the
 * same object to the preview offer fragment adapter. That rewind works only because Community
 * reads the Offer through a buffered obj(true).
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
import tv.twitch.gql.CommunityGiftSubscriptionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragmentImpl_ResponseAdapter
/**
 * Each nested adapter reads fields by name in any order, applies !! to the required ones, and
 * writes all fields back in a fixed order.
 */
object CommunityGiftSubscriptionQuery_ResponseAdapter {
  object Data : Adapter<CommunityGiftSubscriptionQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.Data {
      var _user: CommunityGiftSubscriptionQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGiftSubscriptionQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommunityGiftSubscriptionQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "subscriptionProducts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.User {
      var _id: String? = null
      var _displayName: String? = null
      var _subscriptionProducts: List<CommunityGiftSubscriptionQuery.SubscriptionProduct?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Two nullable() calls apply here: the inner one allows null entries, the outer one a
          // null list. For example, [null, {...}] decodes to a two-element list whose first entry
          // is null.
          2 -> _subscriptionProducts = SubscriptionProduct.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and displayName are required, so if either is absent the !! throws a
      // NullPointerException; subscriptionProducts may be null.
      return CommunityGiftSubscriptionQuery.User(
        id = _id!!,
        displayName = _displayName!!,
        subscriptionProducts = _subscriptionProducts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("subscriptionProducts")
      SubscriptionProduct.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionProducts)
    }
  }

  object SubscriptionProduct : Adapter<CommunityGiftSubscriptionQuery.SubscriptionProduct> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "tier", "emotes", "gifting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.SubscriptionProduct {
      var _id: String? = null
      var _tier: String? = null
      var _emotes: List<CommunityGiftSubscriptionQuery.Emote?>? = null
      var _gifting: CommunityGiftSubscriptionQuery.Gifting? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tier = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _emotes = Emote.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Unlike emotes, gifting has no nullable(), so the object must be present and not null,
          // and the !! below enforces this.
          3 -> _gifting = Gifting.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, a product with id, tier and gifting but no emotes decodes with emotes = null.
      return CommunityGiftSubscriptionQuery.SubscriptionProduct(
        id = _id!!,
        tier = _tier!!,
        emotes = _emotes,
        gifting = _gifting!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.SubscriptionProduct) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tier")
      StringAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("emotes")
      Emote.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.emotes)
      writer.name("gifting")
      Gifting.obj().toJson(writer, customScalarAdapters, value.gifting)
    }
  }

  object Emote : Adapter<CommunityGiftSubscriptionQuery.Emote> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.Emote {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The emote id is the one nullable id in this file; JSON null gives Emote(id = null).
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGiftSubscriptionQuery.Emote(
        id = _id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.Emote) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Gifting : Adapter<CommunityGiftSubscriptionQuery.Gifting> {
    private val RESPONSE_NAMES: List<String> = listOf("community")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.Gifting {
      var _community: List<CommunityGiftSubscriptionQuery.Community>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The community list may be null or absent, but none of its entries may be JSON null.
          0 -> _community = Community.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGiftSubscriptionQuery.Gifting(
        community = _community
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.Gifting) {
      writer.name("community")
      Community.obj().list().nullable().toJson(writer, customScalarAdapters, value.community)
    }
  }

  object Community : Adapter<CommunityGiftSubscriptionQuery.Community> {
    private val RESPONSE_NAMES: List<String> = listOf("offer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.Community {
      var _offer: CommunityGiftSubscriptionQuery.Offer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole Offer object, which lets Offer.fromJson rewind and read
          // the same fields a second time.
          0 -> _offer = Offer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGiftSubscriptionQuery.Community(
        offer = _offer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.Community) {
      writer.name("offer")
      Offer.obj(true).nullable().toJson(writer, customScalarAdapters, value.offer)
    }
  }

  object Offer : Adapter<CommunityGiftSubscriptionQuery.Offer> {
    /**
     * Only __typename is matched by name; every other field is skipped here and read later by the
     * fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftSubscriptionQuery.Offer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has already consumed the object up to its end, so rewind returns to its start and
      // the fragment adapter can read it from the first field. This step needs the buffered reader
      // supplied by obj(true) in Community.
      reader.rewind()
      // The fragment adapter reads from the same object, so fragment fields and __typename share
      // one JSON level.
      val _previewOfferFragment = PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.fromJson(reader, customScalarAdapters)

      // __typename must be present or the !! throws; the fragment result is passed on as returned.
      return CommunityGiftSubscriptionQuery.Offer(
        __typename = __typename!!,
        previewOfferFragment = _previewOfferFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftSubscriptionQuery.Offer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go into the same JSON object
      // right after __typename rather than into a nested one.
      PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.toJson(writer, customScalarAdapters, value.previewOfferFragment)
    }
  }
}

