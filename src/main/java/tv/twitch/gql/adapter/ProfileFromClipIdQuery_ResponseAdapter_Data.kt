package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProfileFromClipIdQuery

/**
 * Top-level adapter for the query's data object, holding a single nullable "clip".
 */
object `ProfileFromClipIdQuery_ResponseAdapter$Data` : Adapter<ProfileFromClipIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "clip"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.Data {
    var clip: ProfileFromClipIdQuery.Clip? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() without the flag: Clip itself rewinds nothing, while its children request their
        // own rewindable readers.
        0 -> clip = `ProfileFromClipIdQuery_ResponseAdapter$Clip`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProfileFromClipIdQuery.Data(
      clip = clip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.Data) {
    writer.name("clip")
    `ProfileFromClipIdQuery_ResponseAdapter$Clip`.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
  }
}
