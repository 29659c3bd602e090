/*
 * Decodes and encodes the Data of DsaWebViewURLQuery, whose single field dsaWebviewURL is a
 * required string.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DsaWebViewURLQuery

object DsaWebViewURLQuery_ResponseAdapter {
  object Data : Adapter<DsaWebViewURLQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dsaWebviewURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DsaWebViewURLQuery.Data {
      var _dsaWebviewURL: String? = null
      while (true) {
        // Index 0 is the only listed name, so any other result from selectName falls to else and
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dsaWebviewURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If dsaWebviewURL never appeared in the object, the !! throws a NullPointerException and no
      // Data is built.
      return DsaWebViewURLQuery.Data(
        dsaWebviewURL = _dsaWebviewURL!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DsaWebViewURLQuery.Data) {
      writer.name("dsaWebviewURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.dsaWebviewURL)
    }
  }
}

