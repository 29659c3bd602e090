/*
 * Converts the AmazonAccountConnectionQuery response between JSON and its model classes, walking
 * from Data down through CurrentUser to AccountConnections, Self and PrimeSubCreditBenefit. Each
 * fromJson collects its fields in a loop driven by selectName over RESPONSE_NAMES and then builds
 * the model, using !! on the fields the model treats as required. Each toJson writes the same
 * fields back in list order. Only renewalDate passes through a custom scalar adapter, which is
 * looked up from customScalarAdapters by the Time type.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AmazonAccountConnectionQuery
import tv.twitch.gql.type.Time

object AmazonAccountConnectionQuery_ResponseAdapter {
  object Data : Adapter<AmazonAccountConnectionQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonAccountConnectionQuery.Data {
      var _currentUser: AmazonAccountConnectionQuery.CurrentUser? = null
      // Fields are matched by their index in RESPONSE_NAMES, and any other result from selectName
      // stops the loop. A missing currentUser therefore simply stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AmazonAccountConnectionQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonAccountConnectionQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<AmazonAccountConnectionQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("accountConnections", "hasPrime", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonAccountConnectionQuery.CurrentUser {
      var _accountConnections: AmazonAccountConnectionQuery.AccountConnections? = null
      var _hasPrime: Boolean? = null
      var _self: AmazonAccountConnectionQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accountConnections is read without nullable(), so this adapter expects an object here
          // and does not map a JSON null to null.
          0 -> _accountConnections = AccountConnections.obj().fromJson(reader, customScalarAdapters)
          // BooleanAdapter expects a real boolean, unlike the NullableBooleanAdapter used for
          // other flags in this file.
          1 -> _hasPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // accountConnections and hasPrime are required: if either field never appeared, !! throws a
      // NullPointerException. self may stay null.
      return AmazonAccountConnectionQuery.CurrentUser(
        accountConnections = _accountConnections!!,
        hasPrime = _hasPrime!!,
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonAccountConnectionQuery.CurrentUser) {
      writer.name("accountConnections")
      AccountConnections.obj().toJson(writer, customScalarAdapters, value.accountConnections)
      writer.name("hasPrime")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPrime)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object AccountConnections : Adapter<AmazonAccountConnectionQuery.AccountConnections> {
    private val RESPONSE_NAMES: List<String> = listOf("hasConnectedAmazon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonAccountConnectionQuery.AccountConnections {
      var _hasConnectedAmazon: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasConnectedAmazon may be null or absent, and in either case the model receives null.
          0 -> _hasConnectedAmazon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AmazonAccountConnectionQuery.AccountConnections(
        hasConnectedAmazon = _hasConnectedAmazon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonAccountConnectionQuery.AccountConnections) {
      writer.name("hasConnectedAmazon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasConnectedAmazon)
    }
  }

  object Self : Adapter<AmazonAccountConnectionQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("canPrimeSubscribe", "primeSubCreditBenefit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonAccountConnectionQuery.Self {
      var _canPrimeSubscribe: Boolean? = null
      var _primeSubCreditBenefit: AmazonAccountConnectionQuery.PrimeSubCreditBenefit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _canPrimeSubscribe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _primeSubCreditBenefit = PrimeSubCreditBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // canPrimeSubscribe is required, so !! throws when the response omits it.
      // primeSubCreditBenefit is optional.
      return AmazonAccountConnectionQuery.Self(
        canPrimeSubscribe = _canPrimeSubscribe!!,
        primeSubCreditBenefit = _primeSubCreditBenefit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonAccountConnectionQuery.Self) {
      writer.name("canPrimeSubscribe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canPrimeSubscribe)
      writer.name("primeSubCreditBenefit")
      PrimeSubCreditBenefit.obj().nullable().toJson(writer, customScalarAdapters, value.primeSubCreditBenefit)
    }
  }

  /**
   * Both fields are optional, so a benefit object carrying neither field still parses, giving a
   * model with two nulls.
   */
  object PrimeSubCreditBenefit : Adapter<AmazonAccountConnectionQuery.PrimeSubCreditBenefit> {
    private val RESPONSE_NAMES: List<String> = listOf("renewalDate", "willRenew")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmazonAccountConnectionQuery.PrimeSubCreditBenefit {
      var _renewalDate: String? = null
      var _willRenew: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // renewalDate is a Time custom scalar kept as a String. customScalarAdapters supplies
          // the adapter for Time.type, and nullable() maps a JSON null to null before that adapter
          // runs.
          0 -> _renewalDate = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _willRenew = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AmazonAccountConnectionQuery.PrimeSubCreditBenefit(
        renewalDate = _renewalDate,
        willRenew = _willRenew
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmazonAccountConnectionQuery.PrimeSubCreditBenefit) {
      writer.name("renewalDate")
      // Writing uses the same lookup by Time.type, so one registered adapter handles both
      // directions of renewalDate.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewalDate)
      writer.name("willRenew")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.willRenew)
    }
  }
}

