/*
 * Converts the JSON of a checkout offer response to typed objects and back, with one singleton
 * adapter for each nested object type. CheckoutOfferFragment is the entry point. It reads its own
 * five fields, then rewinds the reader so OfferEligibilityFragmentImpl_ResponseAdapter can read
 * the same object. The nested objects chain downward from Listing to ChargeModel to External to
 * Self, and Quantity sits beside Listing. Each reader matches keys by name, so keys may arrive in
 * any order, and required fields are checked with !! after the loop, while each writer emits keys
 * in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.GiftType
import tv.twitch.gql.type.adapter.GiftType_ResponseAdapter

/**
 * Groups the nested adapters, which hold no state besides their private name lists, so one
 * instance can serve any number of reads and writes.
 */
object CheckoutOfferFragmentImpl_ResponseAdapter {
  object ChargeModel: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.ChargeModel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.ChargeModel {
      var _external: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.External? = null

      while(true) {
        // selectName gives the key's index within RESPONSE_NAMES, here 0 for "external", and any
        // other result ends the loop; if "external" appears twice, the later value overwrites the
        // earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> 
            _external = External.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // external stays null both when the key is absent and when its value is JSON null, so the
      // two cases cannot be told apart afterwards.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.ChargeModel(
        external = _external)
    }

    /**
     * Writes only the key and its value; the braces of the enclosing object come from the obj()
     * wrapper that Listing applies when it calls this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.ChargeModel,
    ) {
        writer.name("external")
        External.obj().nullable().toJson(writer, customScalarAdapters, value.external)
    }

    /**
     * The order of this list must match the numbered branches in fromJson, because reordering it
     * without renumbering them would store values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("external")
  }

  /**
   * Reads the top-level offer object, where __typename and id are required and listing, giftType
   * and quantity may be absent or null.
   */
  object CheckoutOfferFragment: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment {
      var __typename: String? = null
      var id: String? = null
      var listing: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Listing? = null
      var giftType: GiftType? = null
      var quantity: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Quantity? = null

      while(true) {
        // For example, with {"id":"a","__typename":"T"} selectName first yields 1 for "id" and
        // then 0 for "__typename", so the order of keys in the JSON does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> 
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> 
            id = StringAdapter.fromJson(reader, customScalarAdapters)

          2 -> 
            listing = Listing.obj().nullable().fromJson(reader, customScalarAdapters)

          3 -> 
            giftType = GiftType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)

          4 -> 
            quantity = Quantity.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The fragment reads its own fields from the start of the same object
      reader.rewind()
      // Because this runs after the loop and the rewind, the eligibility adapter sees the object's
      // keys again from the first one, including keys this loop ignored, and its result is kept
      // whole as offerEligibilityFragment rather than merged into the fields above.
      val offerEligibilityFragment = OfferEligibilityFragmentImpl_ResponseAdapter.OfferEligibilityFragment.fromJson(reader, customScalarAdapters)

      // A missing or null __typename or id makes !! throw a NullPointerException here, and only
      // after the whole object, fragment included, has been read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment(
        __typename = __typename!!,
        id = id!!,
        listing = listing,
        giftType = giftType,
        quantity = quantity,
        offerEligibilityFragment = offerEligibilityFragment
      )
    }

    /**
     * Emits this adapter's own fields first and the fragment's fields last, all into one JSON
     * object, which mirrors how fromJson reads both from one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("listing")
        Listing.obj().nullable().toJson(writer, customScalarAdapters, value.listing)

        writer.name("giftType")
        GiftType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.giftType)

        writer.name("quantity")
        Quantity.obj().nullable().toJson(writer, customScalarAdapters, value.quantity)

        // No writer.name call comes before this, so the fragment's keys are written flat into the
        // current object rather than under a nested key.
        OfferEligibilityFragmentImpl_ResponseAdapter.OfferEligibilityFragment.toJson(writer, customScalarAdapters, value.offerEligibilityFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename", "id", "listing", "giftType", "quantity")
  }

  /**
   * Reads the external charge data, where provider is required and self may be absent or null.
   */
  object External: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.External> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.External {
      var _self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Self? = null
      var provider: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> 
            _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)

          1 -> 
            provider = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // provider!! throws if the "provider" key was missing or held null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.External(
        self = _self,
        provider = provider!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.External,
    ) {
        writer.name("self")
        Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)

        writer.name("provider")
        StringAdapter.toJson(writer, customScalarAdapters, value.provider)
    }

    private val RESPONSE_NAMES = listOf("self", "provider")
  }

  /**
   * Unlike the other nested fields, chargeModel is read with obj() alone, without nullable(), so a
   * JSON null for it is not accepted, and a missing key fails at the !! below.
   */
  object Listing: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Listing> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Listing {
      var chargeModel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.ChargeModel? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> 
            chargeModel = ChargeModel.obj().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Listing(
        chargeModel = chargeModel!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Listing,
    ) {
        writer.name("chargeModel")
        // Written with the same non-nullable adapter, so value.chargeModel always comes out as an
        // object and never as null.
        ChargeModel.obj().toJson(writer, customScalarAdapters, value.chargeModel)
    }

    private val RESPONSE_NAMES = listOf("chargeModel")
  }

  /**
   * Reads a pair of required integers; for example, {"min":1,"max":5} gives Quantity(min = 1, max
   * = 5), while {"max":5} leaves min null and the !! at construction throws.
   */
  object Quantity: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Quantity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Quantity {
      var min: Int? = null
      var max: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> 
            min = IntAdapter.fromJson(reader, customScalarAdapters)

          1 -> 
            max = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Quantity(
        min = min!!,
        max = max!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Quantity,
    ) {
        writer.name("min")
        // A round trip of Quantity(1, 5) therefore produces {"min":1,"max":5}, with the braces
        // added by the enclosing obj() wrapper.
        IntAdapter.toJson(writer, customScalarAdapters, value.min)

        writer.name("max")
        IntAdapter.toJson(writer, customScalarAdapters, value.max)
    }

    private val RESPONSE_NAMES = listOf("min", "max")
  }

  /**
   * Innermost adapter, reached only through External; checkoutSKU is required, and a missing or
   * null value throws at the !! below.
   */
  object Self: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Self> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Self {
      var checkoutSKU: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> 
            checkoutSKU = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Self(
        checkoutSKU = checkoutSKU!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment.Self,
    ) {
        writer.name("checkoutSKU")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkoutSKU)
    }

    private val RESPONSE_NAMES = listOf("checkoutSKU")
  }
}
