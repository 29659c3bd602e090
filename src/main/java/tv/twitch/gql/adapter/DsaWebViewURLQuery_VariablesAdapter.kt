/*
 * Writes the dsaWebViewInput variable of DsaWebViewURLQuery as a nested JSON object through
 * DsaWebviewInput_InputAdapter, and rejects reading.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DsaWebViewURLQuery
import tv.twitch.gql.type.adapter.DsaWebviewInput_InputAdapter

object DsaWebViewURLQuery_VariablesAdapter : Adapter<DsaWebViewURLQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DsaWebViewURLQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DsaWebViewURLQuery) {
    // The name is written without a beginObject here, so the caller must already have opened the
    // variables object.
    writer.name("dsaWebViewInput")
    DsaWebviewInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.dsaWebViewInput)
  }
}

