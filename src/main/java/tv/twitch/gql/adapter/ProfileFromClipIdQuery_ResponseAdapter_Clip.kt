package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProfileFromClipIdQuery

/**
 * Adapter for Clip; it has no "__typename" and no fragment, so no rewind is needed here.
 */
object `ProfileFromClipIdQuery_ResponseAdapter$Clip` : Adapter<ProfileFromClipIdQuery.Clip> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "broadcaster",
    "activeStreamResponse"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.Clip {
    var broadcaster: ProfileFromClipIdQuery.Broadcaster? = null
    var activeStreamResponse: ProfileFromClipIdQuery.ActiveStreamResponse? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) is required because Broadcaster rewinds its reader for the fragment; a null
        // broadcaster stays null.
        0 -> broadcaster = `ProfileFromClipIdQuery_ResponseAdapter$Broadcaster`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // activeStreamResponse is null when JSON null or when the field is absent, for instance if
        // it was not requested.
        1 -> activeStreamResponse = `ProfileFromClipIdQuery_ResponseAdapter$ActiveStreamResponse`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProfileFromClipIdQuery.Clip(
      broadcaster = broadcaster,
      activeStreamResponse = activeStreamResponse
    )
  }

  /**
   * Both fields are always written, as JSON null when the value is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.Clip) {
    writer.name("broadcaster")
    `ProfileFromClipIdQuery_ResponseAdapter$Broadcaster`.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
    writer.name("activeStreamResponse")
    `ProfileFromClipIdQuery_ResponseAdapter$ActiveStreamResponse`.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeStreamResponse)
  }
}
