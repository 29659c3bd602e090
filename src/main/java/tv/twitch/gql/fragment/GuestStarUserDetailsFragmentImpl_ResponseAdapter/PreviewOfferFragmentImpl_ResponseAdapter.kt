/*
 * Converts the preview-offer fragment between JSON and its model classes, with one adapter object
 * for each nested level. PreviewOfferFragment reads the top-level fields and hands listing to
 * Listing. Listing hands chargeModel to ChargeModel, which uses Credit and External, and quantity
 * goes to Quantity. Each fromJson collects fields into local nulls while selectName returns a
 * known index, then builds the model and forces required fields with !!. After reading its own
 * fields, the top-level reader is rewound so the offer-eligibility adapter can read the same
 * object again, and toJson writes that fragment's fields after the others.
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
import tv.twitch.gql.type.CreditType
import tv.twitch.gql.type.GiftType
import tv.twitch.gql.type.adapter.CreditType_ResponseAdapter
import tv.twitch.gql.type.adapter.GiftType_ResponseAdapter

object PreviewOfferFragmentImpl_ResponseAdapter {

  object ChargeModel : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.ChargeModel> {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches below
     * match on that position as 0 and 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("credit", "external")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.ChargeModel {
      var credit: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Credit? = null
      var external: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.External? = null

      // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
      // ends on any result other than a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the surrounding object braces, and nullable() lets a JSON null or an
          // absent key leave the field null.
          0 -> credit = Credit.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> external = External.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.ChargeModel(
        credit = credit,
        external = external
      )
    }

    /**
     * Both names are always written, so a null field becomes an explicit null rather than being
     * left out. The enclosing braces come from the obj() wrapper at the call site.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.ChargeModel) {
      writer.name("credit")
      Credit.obj().nullable().toJson(writer, customScalarAdapters, value.credit)

      writer.name("external")
      External.obj().nullable().toJson(writer, customScalarAdapters, value.external)
    }
  }

  object Credit : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Credit> {
    private val RESPONSE_NAMES: List<String> = listOf("creditType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Credit {
      var creditType: CreditType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here, so creditType is treated as a required value.
          0 -> creditType = CreditType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when creditType was never read, so a credit object
      // without that key fails the whole parse.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Credit(
        creditType = creditType!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Credit) {
      writer.name("creditType")
      CreditType_ResponseAdapter.toJson(writer, customScalarAdapters, value.creditType)
    }
  }

  object External : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.External> {
    private val RESPONSE_NAMES: List<String> = listOf("previewSKU", "provider")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.External {
      var previewSKU: String? = null
      var provider: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> previewSKU = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> provider = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both strings are required: an object with previewSKU but no provider key throws at
      // provider!!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.External(
        previewSKU = previewSKU!!,
        provider = provider!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.External) {
      writer.name("previewSKU")
      StringAdapter.toJson(writer, customScalarAdapters, value.previewSKU)

      writer.name("provider")
      StringAdapter.toJson(writer, customScalarAdapters, value.provider)
    }
  }

  object Listing : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Listing> {
    private val RESPONSE_NAMES: List<String> = listOf("chargeModel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Listing {
      var chargeModel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.ChargeModel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the children of ChargeModel, chargeModel has no nullable() wrapper, and the !!
          // below makes a missing key fail the parse.
          0 -> chargeModel = ChargeModel.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Listing(
        chargeModel = chargeModel!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Listing) {
      writer.name("chargeModel")
      ChargeModel.obj().toJson(writer, customScalarAdapters, value.chargeModel)
    }
  }

  object PreviewOfferFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment> {
    /**
     * The when below matches on these positions: 0 is __typename, 1 is id, 2 is listing, 3 is
     * giftType and 4 is quantity.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "listing", "giftType", "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment {
      var __typename: String? = null
      var id: String? = null
      var listing: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Listing? = null
      var giftType: GiftType? = null
      var quantity: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Quantity? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // listing, giftType and quantity are optional and stay null when absent. Only __typename
          // and id are forced with !! later.
          2 -> listing = Listing.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> giftType = GiftType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> quantity = Quantity.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has consumed the object's fields. Rewinding lets the eligibility adapter
      // scan those same fields from the start to fill its own selection.
      reader.rewind()
      val offerEligibilityFragment = OfferEligibilityFragmentImpl_ResponseAdapter.OfferEligibilityFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment(
        __typename = __typename!!,
        id = id!!,
        listing = listing,
        giftType = giftType,
        quantity = quantity,
        offerEligibilityFragment = offerEligibilityFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment) {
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

      // No name is written for the nested fragment. Its fields go inline into the same object,
      // which mirrors how fromJson reads them from the rewound reader.
      OfferEligibilityFragmentImpl_ResponseAdapter.OfferEligibilityFragment.toJson(writer, customScalarAdapters, value.offerEligibilityFragment)
    }
  }

  object Quantity : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Quantity> {
    private val RESPONSE_NAMES: List<String> = listOf("min", "max")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Quantity {
      var min: Int? = null
      var max: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> min = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> max = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, min 1 and max 5 yield Quantity(min=1, max=5). If either key is missing, the
      // matching !! throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Quantity(
        min = min!!,
        max = max!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment.Quantity) {
      writer.name("min")
      IntAdapter.toJson(writer, customScalarAdapters, value.min)

      writer.name("max")
      IntAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }
}
