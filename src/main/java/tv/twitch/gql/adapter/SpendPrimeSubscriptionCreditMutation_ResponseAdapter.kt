/*
 * Parses and writes the prime-subscription-credit mutation's response. Data holds an optional
 * spendSubscriptionCredit result with two optional branches. One is an error with a required code
 * decoded by SpendSubscriptionCreditErrorCode_ResponseAdapter. The other is a subscriptionBenefit
 * leading through product to an owner with a required id and displayName. Each fromJson collects
 * fields by selectName index in any order and builds its model, with !! turning a missing required
 * field into a NullPointerException. Each toJson writes the same names in RESPONSE_NAMES order,
 * and obj().nullable() turns a JSON null at any level into a null property.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SpendPrimeSubscriptionCreditMutation
import tv.twitch.gql.type.SpendSubscriptionCreditErrorCode
import tv.twitch.gql.type.adapter.SpendSubscriptionCreditErrorCode_ResponseAdapter

object SpendPrimeSubscriptionCreditMutation_ResponseAdapter {
  object Data : Adapter<SpendPrimeSubscriptionCreditMutation.Data> {
    /**
     * Only one name, so index 0 is the only field this adapter fills.
     */
    private val RESPONSE_NAMES: List<String> = listOf("spendSubscriptionCredit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation.Data {
      var _spendSubscriptionCredit: SpendPrimeSubscriptionCreditMutation.SpendSubscriptionCredit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null spendSubscriptionCredit gives a Data with a null field rather than an error.
          0 -> _spendSubscriptionCredit = SpendSubscriptionCredit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SpendPrimeSubscriptionCreditMutation.Data(
        spendSubscriptionCredit = _spendSubscriptionCredit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation.Data) {
      writer.name("spendSubscriptionCredit")
      SpendSubscriptionCredit.obj().nullable().toJson(writer, customScalarAdapters, value.spendSubscriptionCredit)
    }
  }

  object SpendSubscriptionCredit : Adapter<SpendPrimeSubscriptionCreditMutation.SpendSubscriptionCredit> {
    /**
     * Index 0 is error and index 1 is subscriptionBenefit. Both are optional, and nothing here
     * requires exactly one of them, so each must be checked separately.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "subscriptionBenefit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation.SpendSubscriptionCredit {
      var _error: SpendPrimeSubscriptionCreditMutation.Error? = null
      var _subscriptionBenefit: SpendPrimeSubscriptionCreditMutation.SubscriptionBenefit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null error becomes a null property, but an error object that is present must
          // contain code.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _subscriptionBenefit = SubscriptionBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Worked case: error null with a subscriptionBenefit whose product is null builds a result
      // whose error is null and whose benefit has a null product.
      return SpendPrimeSubscriptionCreditMutation.SpendSubscriptionCredit(
        error = _error,
        subscriptionBenefit = _subscriptionBenefit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation.SpendSubscriptionCredit) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("subscriptionBenefit")
      SubscriptionBenefit.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefit)
    }
  }

  object Error : Adapter<SpendPrimeSubscriptionCreditMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation.Error {
      var _code: SpendSubscriptionCreditErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Maps the JSON value for code to SpendSubscriptionCreditErrorCode through its response
          // adapter.
          0 -> _code = SpendSubscriptionCreditErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If code is missing, _code stays null, so !! throws NullPointerException and the exception
      // escapes the whole response parse.
      return SpendPrimeSubscriptionCreditMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation.Error) {
      writer.name("code")
      // Writes code through the same error-code adapter used for reading.
      SpendSubscriptionCreditErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object SubscriptionBenefit : Adapter<SpendPrimeSubscriptionCreditMutation.SubscriptionBenefit> {
    private val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation.SubscriptionBenefit {
      var _product: SpendPrimeSubscriptionCreditMutation.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // product may be null, so a benefit can arrive without any product or owner.
          0 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SpendPrimeSubscriptionCreditMutation.SubscriptionBenefit(
        product = _product
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation.SubscriptionBenefit) {
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<SpendPrimeSubscriptionCreditMutation.Product> {
    private val RESPONSE_NAMES: List<String> = listOf("owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation.Product {
      var _owner: SpendPrimeSubscriptionCreditMutation.Owner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // owner may be null even when product is present.
          0 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SpendPrimeSubscriptionCreditMutation.Product(
        owner = _owner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation.Product) {
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
  }

  object Owner : Adapter<SpendPrimeSubscriptionCreditMutation.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation.Owner {
      var _id: kotlin.String? = null
      var _displayName: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both owner fields are required; if either is absent, !! throws NullPointerException.
      return SpendPrimeSubscriptionCreditMutation.Owner(
        id = _id!!,
        displayName = _displayName!!
      )
    }

    /**
     * Writes id then displayName, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation.Owner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}

