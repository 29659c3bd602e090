package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.DiscoveryPreferenceQuery

/**
 * Parses and writes the top-level Data of DiscoveryPreferenceQuery, whose only field is
 * discoveryPreference.
 */
object `DiscoveryPreferenceQuery_ResponseAdapter$Data` : Adapter<DiscoveryPreferenceQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("discoveryPreference")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceQuery.Data {
    var discoveryPreference: DiscoveryPreferenceQuery.DiscoveryPreference? = null

    // Reads until selectName returns a non-match; a missing key leaves discoveryPreference null
    // rather than failing.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so the DiscoveryPreference adapter can rewind over
        // it; a JSON null yields null through nullable().
        0 -> discoveryPreference = `DiscoveryPreferenceQuery_ResponseAdapter$DiscoveryPreference`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DiscoveryPreferenceQuery.Data(
      discoveryPreference = discoveryPreference
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscoveryPreferenceQuery.Data) {
    writer.name("discoveryPreference")
    `DiscoveryPreferenceQuery_ResponseAdapter$DiscoveryPreference`.obj(true).nullable().toJson(writer, customScalarAdapters, value.discoveryPreference)
  }
}
