package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClipContentClassificationLabelsQuery

/**
 * Root data for the labels query: a single nullable clip.
 */
object `ClipContentClassificationLabelsQuery_ResponseAdapter$Data` : Adapter<ClipContentClassificationLabelsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("clip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.Data {
    var clip: ClipContentClassificationLabelsQuery.Clip? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() here does not buffer, because the Clip adapter never rewinds. A null clip becomes
        // null instead of failing.
        0 -> clip = `ClipContentClassificationLabelsQuery_ResponseAdapter$Clip`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClipContentClassificationLabelsQuery.Data(
      clip = clip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery.Data) {
    writer.name("clip")
    `ClipContentClassificationLabelsQuery_ResponseAdapter$Clip`.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
  }
}
