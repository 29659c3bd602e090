/*
 * Reads and writes the NetworkIpQuery response, where Data holds a required requestInfo object and
 * RequestInfo holds an optional ipAddress string. Data reads and writes the nested object through
 * obj() without nullable(), so requestInfo is never null on either path. RequestInfo accepts an
 * absent or null ipAddress.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.NetworkIpQuery

object NetworkIpQuery_ResponseAdapter {
  object Data : Adapter<NetworkIpQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("requestInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkIpQuery.Data {
      var _requestInfo: NetworkIpQuery.RequestInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // requestInfo is read without nullable(), matching its non-null Kotlin field, so a JSON
          // null here goes straight to the object adapter.
          0 -> _requestInfo = RequestInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If requestInfo never appeared in the response, the !! below throws NullPointerException
      // rather than returning partial data.
      return NetworkIpQuery.Data(
        requestInfo = _requestInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkIpQuery.Data) {
      writer.name("requestInfo")
      RequestInfo.obj().toJson(writer, customScalarAdapters, value.requestInfo)
    }
  }

  object RequestInfo : Adapter<NetworkIpQuery.RequestInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("ipAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkIpQuery.RequestInfo {
      var _ipAddress: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent ipAddress and a JSON null both leave _ipAddress null, and RequestInfo
          // accepts that.
          0 -> _ipAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NetworkIpQuery.RequestInfo(
        ipAddress = _ipAddress
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkIpQuery.RequestInfo) {
      writer.name("ipAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ipAddress)
    }
  }
}

