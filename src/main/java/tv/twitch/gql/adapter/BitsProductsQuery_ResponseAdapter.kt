/*
 * Converts the BitsProductsQuery response between JSON and its Kotlin model, using one nested
 * adapter per level. Data reads "currentUser" through CurrentUser, which reads the "bitsProducts"
 * array through BitsProduct, which reads an optional "promo" through Promo. Each fromJson loops
 * over the object's keys with selectName against its RESPONSE_NAMES, fills local nullable holders
 * and builds the model once the loop ends. Each toJson writes the same names back in the list's
 * order. Required fields are asserted with !!, so a response missing one fails with a
 * NullPointerException instead of giving a partial object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BitsProductsQuery
import tv.twitch.gql.type.BitsProductType
import tv.twitch.gql.type.adapter.BitsProductType_ResponseAdapter

object BitsProductsQuery_ResponseAdapter {
  object Data : Adapter<BitsProductsQuery.Data> {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches of the when in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsProductsQuery.Data {
      var _currentUser: BitsProductsQuery.CurrentUser? = null
      // Keys may arrive in any order; the loop runs while selectName reports a listed name and
      // leaves on any other result. If "currentUser" never appears, _currentUser stays null and
      // Data is built with a null user.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested JSON object, and nullable() turns an explicit JSON null into
          // Kotlin null instead of failing.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsProductsQuery.Data(
        currentUser = _currentUser
      )
    }

    /**
     * A null currentUser is written as JSON null through the nullable() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsProductsQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<BitsProductsQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("bitsProducts")

    /**
     * The holder starts as null, so an absent "bitsProducts" key and a JSON null both yield a
     * CurrentUser whose list is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsProductsQuery.CurrentUser {
      var _bitsProducts: List<BitsProductsQuery.BitsProduct>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() lets the whole array be null, but each element goes through
          // BitsProduct.obj() without nullable(), so every entry must be a JSON object. An empty
          // array gives an empty list.
          0 -> _bitsProducts = BitsProduct.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsProductsQuery.CurrentUser(
        bitsProducts = _bitsProducts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsProductsQuery.CurrentUser) {
      writer.name("bitsProducts")
      BitsProduct.obj().list().nullable().toJson(writer, customScalarAdapters, value.bitsProducts)
    }
  }

  object BitsProduct : Adapter<BitsProductsQuery.BitsProduct> {
    /**
     * Branch numbers in fromJson follow this order: 0 amount, 1 id, 2 offerID, 3 promo, 4 type, 5
     * restrictedToCurrencies.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "id", "offerID", "promo", "type", "restrictedToCurrencies")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsProductsQuery.BitsProduct {
      var _amount: Int? = null
      var _id: String? = null
      var _offerID: String? = null
      var _promo: BitsProductsQuery.Promo? = null
      var _type: BitsProductType? = null
      var _restrictedToCurrencies: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // offerID and promo are the only optional fields of a product; they may be absent or
          // null, and both cases leave the holder null.
          2 -> _offerID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _promo = Promo.obj().nullable().fromJson(reader, customScalarAdapters)
          // type is read without nullable(), so a JSON null here is not accepted as a product
          // type.
          4 -> _type = BitsProductType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Both the array and its strings must be non-null; an empty array is allowed and gives
          // an empty list.
          5 -> _restrictedToCurrencies = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The constructor arguments are evaluated in order, so the first missing required field
      // throws. For example, {"amount":100,"id":"a"} passes amount and id, then fails at type =
      // _type!! before restrictedToCurrencies is checked.
      return BitsProductsQuery.BitsProduct(
        amount = _amount!!,
        id = _id!!,
        offerID = _offerID,
        promo = _promo,
        type = _type!!,
        restrictedToCurrencies = _restrictedToCurrencies!!
      )
    }

    /**
     * Writes all six fields in RESPONSE_NAMES order; a null offerID or promo appears as JSON null
     * rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsProductsQuery.BitsProduct) {
      writer.name("amount")
      IntAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("offerID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerID)
      writer.name("promo")
      Promo.obj().nullable().toJson(writer, customScalarAdapters, value.promo)
      writer.name("type")
      BitsProductType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("restrictedToCurrencies")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.restrictedToCurrencies)
    }
  }

  object Promo : Adapter<BitsProductsQuery.Promo> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "type")

    /**
     * All three promo fields are required strings, so a Promo object missing any of them fails at
     * the matching !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsProductsQuery.Promo {
      var _id: String? = null
      var _title: String? = null
      var _type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsProductsQuery.Promo(
        id = _id!!,
        title = _title!!,
        type = _type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsProductsQuery.Promo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

