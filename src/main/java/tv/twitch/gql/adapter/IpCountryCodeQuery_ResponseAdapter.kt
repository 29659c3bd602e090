/*
 * Converts the IP country code query response between JSON and model objects. Data handles the top
 * level and hands the required "requestInfo" object to RequestInfo. RequestInfo reads the optional
 * countryCodeAlpha2 string. Reading goes top-down through Data.fromJson into RequestInfo.fromJson,
 * and writing mirrors it through the two toJson methods.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.IpCountryCodeQuery

object IpCountryCodeQuery_ResponseAdapter {
  object Data : Adapter<IpCountryCodeQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("requestInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IpCountryCodeQuery.Data {
      var _requestInfo: IpCountryCodeQuery.RequestInfo? = null
      while (true) {
        // selectName returns the index of a key from RESPONSE_NAMES; any other result ends the
        // loop, keeping what was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _requestInfo = RequestInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when "requestInfo" never appeared, because Data cannot be built without it.
      return IpCountryCodeQuery.Data(
        requestInfo = _requestInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IpCountryCodeQuery.Data) {
      writer.name("requestInfo")
      // The required request info is always written as a nested object, with no null branch.
      RequestInfo.obj().toJson(writer, customScalarAdapters, value.requestInfo)
    }
  }

  object RequestInfo : Adapter<IpCountryCodeQuery.RequestInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("countryCodeAlpha2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IpCountryCodeQuery.RequestInfo {
      var _countryCodeAlpha2: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so an explicit null and a missing key both
          // leave countryCodeAlpha2 null.
          0 -> _countryCodeAlpha2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return IpCountryCodeQuery.RequestInfo(
        countryCodeAlpha2 = _countryCodeAlpha2
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IpCountryCodeQuery.RequestInfo) {
      writer.name("countryCodeAlpha2")
      // The key is always written; a null code becomes a JSON null rather than an omitted key.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCodeAlpha2)
    }
  }
}

