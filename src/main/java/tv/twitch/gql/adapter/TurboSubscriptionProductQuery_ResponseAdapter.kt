/*
 * Converts the response of the turbo subscription product query between JSON and its model tree.
 * Data holds an optional SubscriptionProduct, which carries a required id, a nullable list of
 * Offers and an optional Self. Self holds an optional Benefit, and Benefit holds an optional
 * Product. Each fromJson collects fields into locals as they arrive and builds the model once the
 * loop ends, and each toJson writes every field in a fixed order. Only Offer uses the
 * read-__typename-then-rewind pattern, which hands the object to the shared checkout offer
 * fragment adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.TurboSubscriptionProductQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.SubscriptionPlatform_ResponseAdapter

object TurboSubscriptionProductQuery_ResponseAdapter {
  object Data : Adapter<TurboSubscriptionProductQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionProduct")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TurboSubscriptionProductQuery.Data {
      var _subscriptionProduct: TurboSubscriptionProductQuery.SubscriptionProduct? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent "subscriptionProduct" leaves the result with subscriptionProduct =
          // null instead of failing.
          0 -> _subscriptionProduct = SubscriptionProduct.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TurboSubscriptionProductQuery.Data(
        subscriptionProduct = _subscriptionProduct
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TurboSubscriptionProductQuery.Data) {
      writer.name("subscriptionProduct")
      SubscriptionProduct.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionProduct)
    }
  }

  object SubscriptionProduct : Adapter<TurboSubscriptionProductQuery.SubscriptionProduct> {
    /**
     * The indices returned by selectName follow this list's order: "id" is 0, "offers" 1 and
     * "self" 2. These are the numbers the when branches in fromJson dispatch on.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "offers", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TurboSubscriptionProductQuery.SubscriptionProduct {
      var _id: String? = null
      var _offers: List<TurboSubscriptionProductQuery.Offer>? = null
      var _self: TurboSubscriptionProductQuery.Self? = null
      // Input such as {"self": null, "id": "x"} works despite the order. id becomes "x", self
      // stays null, and offers stays null because its key never appeared.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Offers are buffered with obj(true) so Offer.fromJson can rewind each one.
          1 -> _offers = Offer.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required here. An absent or null id throws at the !!, while offers and self may
      // be null.
      return TurboSubscriptionProductQuery.SubscriptionProduct(
        id = _id!!,
        offers = _offers,
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TurboSubscriptionProductQuery.SubscriptionProduct) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("offers")
      Offer.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.offers)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Offer : Adapter<TurboSubscriptionProductQuery.Offer> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TurboSubscriptionProductQuery.Offer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Going back to the start of the buffered offer lets the checkout offer fragment adapter
      // read all of its fields, including those the first pass did not take.
      reader.rewind()
      val _checkoutOfferFragment = CheckoutOfferFragmentImpl_ResponseAdapter.CheckoutOfferFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws when the offer object lacked it, after the fragment has already been
      // read.
      return TurboSubscriptionProductQuery.Offer(
        __typename = __typename!!,
        checkoutOfferFragment = _checkoutOfferFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TurboSubscriptionProductQuery.Offer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight into the offer object, after __typename and with
      // no enclosing name.
      CheckoutOfferFragmentImpl_ResponseAdapter.CheckoutOfferFragment.toJson(writer, customScalarAdapters, value.checkoutOfferFragment)
    }
  }

  object Self : Adapter<TurboSubscriptionProductQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("benefit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TurboSubscriptionProductQuery.Self {
      var _benefit: TurboSubscriptionProductQuery.Benefit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null benefit is kept as null. Self has no required fields, so an empty object gives
          // Self(benefit = null).
          0 -> _benefit = Benefit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TurboSubscriptionProductQuery.Self(
        benefit = _benefit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TurboSubscriptionProductQuery.Self) {
      writer.name("benefit")
      Benefit.obj().nullable().toJson(writer, customScalarAdapters, value.benefit)
    }
  }

  object Benefit : Adapter<TurboSubscriptionProductQuery.Benefit> {
    /**
     * There are seven names, and their positions 0 through 6 are the branch numbers in fromJson
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "originID", "platform", "endsAt", "renewsAt", "purchasedWithPrime", "product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TurboSubscriptionProductQuery.Benefit {
      var _id: String? = null
      var _originID: String? = null
      var _platform: SubscriptionPlatform? = null
      var _endsAt: String? = null
      var _renewsAt: String? = null
      var _purchasedWithPrime: Boolean? = null
      var _product: TurboSubscriptionProductQuery.Product? = null
      // Duplicate keys are not rejected: a repeated name is assigned again, so the last value read
      // wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _originID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The platform enum is parsed by its own adapter. The value must end up non-null,
          // because the model is built with _platform!!.
          2 -> _platform = SubscriptionPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // endsAt and renewsAt are the Time custom scalar. Each is looked up in
          // customScalarAdapters on every call and kept as a String, and nullable() lets either be
          // null.
          3 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _renewsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // purchasedWithPrime is read by BooleanAdapter without nullable(). An absent key fails
          // later at _purchasedWithPrime!!.
          5 -> _purchasedWithPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The required fields are id, platform and purchasedWithPrime. For example, a benefit
      // holding only "id" and "platform" throws at _purchasedWithPrime!!, while originID, endsAt,
      // renewsAt and product default to null.
      return TurboSubscriptionProductQuery.Benefit(
        id = _id!!,
        originID = _originID,
        platform = _platform!!,
        endsAt = _endsAt,
        renewsAt = _renewsAt,
        purchasedWithPrime = _purchasedWithPrime!!,
        product = _product
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TurboSubscriptionProductQuery.Benefit) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("originID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.originID)
      writer.name("platform")
      SubscriptionPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
      writer.name("endsAt")
      // The same Time lookup as in fromJson writes the String back out, or null.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("renewsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewsAt)
      writer.name("purchasedWithPrime")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.purchasedWithPrime)
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<TurboSubscriptionProductQuery.Product> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TurboSubscriptionProductQuery.Product {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Product has one required field, so a product given as {} throws at _id!!. A null product
      // never reaches this adapter, because nullable() in Benefit handles it one level up.
      return TurboSubscriptionProductQuery.Product(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TurboSubscriptionProductQuery.Product) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

