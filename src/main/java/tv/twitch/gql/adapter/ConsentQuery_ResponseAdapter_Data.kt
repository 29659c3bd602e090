package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ConsentQuery.Consent
import tv.twitch.gql.ConsentQuery.Data

/**
 * Adapter for the ConsentQuery root Data, which has one nullable consent field.
 */
public object `ConsentQuery_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "consent"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var consent: Consent? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the Consent object so that the rewind in its adapter can read it a
        // second time.
        0 -> consent =
            `ConsentQuery_ResponseAdapter$Consent`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "consent" is missing or null, the result holds a null consent.
    return Data(
      consent = consent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("consent")
    // The writer uses obj(true) to match the reader.
    `ConsentQuery_ResponseAdapter$Consent`.obj(true).nullable().toJson(writer, customScalarAdapters, value.consent)
  }
}
