package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClipQuery

object `ClipQuery_ResponseAdapter$Data` : Adapter<ClipQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("clip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipQuery.Data {
    var clip: ClipQuery.Clip? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) is required because the Clip adapter rewinds to reread the object for its
        // fragment. A JSON null clip gives null.
        0 -> clip = `ClipQuery_ResponseAdapter$Clip`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClipQuery.Data(
      clip = clip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipQuery.Data) {
    writer.name("clip")
    `ClipQuery_ResponseAdapter$Clip`.obj(true).nullable().toJson(writer, customScalarAdapters, value.clip)
  }
}
