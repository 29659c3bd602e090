/*
 * Converts the PaymentTransactionCountQuery response between JSON and its model classes along a
 * three-level chain: Data holds an optional currentUser, CurrentUser holds an optional
 * paymentTransactions, and PaymentTransactions holds an optional totalCount. Each nested level is
 * read by handing the reader down to the next adapter object, wrapped in obj() so that the object
 * is opened and closed around the field loop, and in nullable() so that a JSON null yields a null
 * model. Every field at every level is optional, so an empty object at any level produces a model
 * whose properties are all null instead of failing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PaymentTransactionCountQuery

object PaymentTransactionCountQuery_ResponseAdapter {
  object Data : Adapter<PaymentTransactionCountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionCountQuery.Data {
      // Stays null if currentUser never appears, and the model is still built from that null.
      var _currentUser: PaymentTransactionCountQuery.CurrentUser? = null
      while (true) {
        // selectName matches keys by name, so the position of currentUser among other keys does
        // not matter; any result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaymentTransactionCountQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTransactionCountQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  /**
   * Reads the currentUser object and passes its paymentTransactions member to the
   * PaymentTransactions adapter below.
   */
  object CurrentUser : Adapter<PaymentTransactionCountQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("paymentTransactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionCountQuery.CurrentUser {
      var _paymentTransactions: PaymentTransactionCountQuery.PaymentTransactions? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _paymentTransactions = PaymentTransactions.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaymentTransactionCountQuery.CurrentUser(
        paymentTransactions = _paymentTransactions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTransactionCountQuery.CurrentUser) {
      writer.name("paymentTransactions")
      PaymentTransactions.obj().nullable().toJson(writer, customScalarAdapters, value.paymentTransactions)
    }
  }

  /**
   * The innermost level of the chain. For example, {"totalCount": 3} yields
   * PaymentTransactions(totalCount = 3), while {"totalCount": null} or {} yields totalCount =
   * null.
   */
  object PaymentTransactions : Adapter<PaymentTransactionCountQuery.PaymentTransactions> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionCountQuery.PaymentTransactions {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaymentTransactionCountQuery.PaymentTransactions(
        totalCount = _totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTransactionCountQuery.PaymentTransactions) {
      // Always writes the key, writing an explicit JSON null when totalCount is null, so writing
      // the model back out keeps the key present.
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}

