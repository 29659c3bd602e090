/*
 * Reads and writes the response of the eligibility query, which holds one requestInfo object with
 * a country code and an EEA flag. Data passes the nested object to RequestInfo through obj(),
 * which handles its braces. Every field here is required: fromJson throws NullPointerException
 * through !! when one is missing, and toJson writes both names in order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.OmnibusEligibilityQuery

object OmnibusEligibilityQuery_ResponseAdapter {
  object Data : Adapter<OmnibusEligibilityQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "requestInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmnibusEligibilityQuery.Data {
      var _requestInfo: OmnibusEligibilityQuery.RequestInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any selectName result other than 0 ends the loop; if requestInfo was never read, the
          // !! below throws.
          0 -> _requestInfo = OmnibusEligibilityQuery_ResponseAdapter.RequestInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OmnibusEligibilityQuery.Data(
        requestInfo = _requestInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OmnibusEligibilityQuery.Data
    ) {
      writer.name("requestInfo")
      // Written without nullable(), matching the required requestInfo field of Data.
      OmnibusEligibilityQuery_ResponseAdapter.RequestInfo.obj().toJson(writer, customScalarAdapters, value.requestInfo)
    }
  }

  object RequestInfo : Adapter<OmnibusEligibilityQuery.RequestInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "countryCode",
      "isFromEEA"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmnibusEligibilityQuery.RequestInfo {
      var _countryCode: String? = null
      var _isFromEEA: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both fields use non-null adapters, so the model keeps countryCode and isFromEEA as
          // required values.
          1 -> _isFromEEA = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OmnibusEligibilityQuery.RequestInfo(
        countryCode = _countryCode!!,
        isFromEEA = _isFromEEA!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OmnibusEligibilityQuery.RequestInfo
    ) {
      writer.name("countryCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

      writer.name("isFromEEA")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFromEEA)
    }
  }
}
