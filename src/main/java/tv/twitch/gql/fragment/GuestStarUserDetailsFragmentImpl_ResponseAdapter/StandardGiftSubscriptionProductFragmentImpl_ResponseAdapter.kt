/*
 * Converts gift-subscription product data between JSON and StandardGiftSubscriptionProductFragment
 * values. The top adapter reads id, tier, optional emotes and a required gifting object. Gifting
 * holds an optional list of Standard entries, each with an optional Offer. Offer reads only
 * __typename, then rewinds the reader and hands the same object to PreviewOfferFragment's adapter,
 * so its result combines both. Each fromJson reads fields inside an object already opened by obj()
 * or by the caller, and each toJson writes names and values without opening one.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StandardGiftSubscriptionProductFragmentImpl_ResponseAdapter {
  object StandardGiftSubscriptionProductFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment> {
    /**
     * Positions match the when branches below: 0 is id, 1 is tier, 2 is emotes and 3 is gifting.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "tier", "emotes", "gifting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment {
      var _id: String? = null
      var _tier: String? = null
      var _emotes: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Emote>? = null
      var _gifting: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Gifting? = null

      while (true) {
        // A result outside these indexes ends the loop, and a name repeated in the object
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tier = StringAdapter.fromJson(reader, customScalarAdapters)
          // emotes may be absent or JSON null, which leaves it null; when present, each array
          // element is read by Emote through obj().
          2 -> _emotes = Emote.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // gifting is not wrapped in nullable, unlike emotes, so its value must be an object.
          3 -> _gifting = Gifting.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, tier and gifting are required: a missing one leaves its variable null and the matching
      // !! throws NullPointerException, while a missing emotes just stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment(
        id = _id!!,
        tier = _tier!!,
        emotes = _emotes,
        gifting = _gifting!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tier")
      StringAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("emotes")
      // The same adapter chain as in fromJson keeps reading and writing symmetric; a null emotes
      // list is written as JSON null.
      Emote.obj().list().nullable().toJson(writer, customScalarAdapters, value.emotes)
      writer.name("gifting")
      Gifting.obj().toJson(writer, customScalarAdapters, value.gifting)
    }
  }

  object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Emote> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Emote {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the parent's id, an emote id may be JSON null or absent, and both give a null
          // id.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Emote(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Emote
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Gifting : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Gifting> {
    val RESPONSE_NAMES: List<String> = listOf("standard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Gifting {
      var _standard: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Standard>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each Standard entry is an object read through obj(); the list as a whole may be null
          // or missing.
          0 -> _standard = Standard.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Gifting(
        standard = _standard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Gifting
    ) {
      writer.name("standard")
      Standard.obj().list().nullable().toJson(writer, customScalarAdapters, value.standard)
    }
  }

  object Standard : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Standard> {
    val RESPONSE_NAMES: List<String> = listOf("offer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Standard {
      var _offer: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Offer? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) asks for a buffered object adapter, which Offer.fromJson needs because it
          // calls reader.rewind(). The offer itself may be null or missing.
          0 -> _offer = Offer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Standard(
        offer = _offer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Standard
    ) {
      writer.name("offer")
      Offer.obj(true).nullable().toJson(writer, customScalarAdapters, value.offer)
    }
  }

  object Offer : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Offer> {
    /**
     * Only __typename is matched here; every other field of the offer is left for
     * PreviewOfferFragment's adapter to read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Offer {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object had no __typename, before the fragment
      // adapter is ever run.
      check(___typename != null) { "__typename was not found" }

      // rewind moves the reader back to the start of the offer's fields, so PreviewOfferFragment
      // reads the object from the beginning, including __typename again. Without it, the fragment
      // adapter would start where the loop stopped.
      reader.rewind()
      val _previewOfferFragment = PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.fromJson(reader, customScalarAdapters)

      // The !! cannot fail here because check above has already rejected a null __typename.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Offer(
        __typename = ___typename!!,
        previewOfferFragment = _previewOfferFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment.Offer
    ) {
      // __typename is written first and the fragment's fields follow in the same object, so a
      // value written here has the flat shape that fromJson reads back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PreviewOfferFragmentImpl_ResponseAdapter.PreviewOfferFragment.toJson(writer, customScalarAdapters, value.previewOfferFragment)
    }
  }
}
