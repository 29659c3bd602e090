/*
 * Reads DeleteScheduleError from one JSON string through safeValueOf and writes it back as that
 * constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DeleteScheduleError

object DeleteScheduleError_ResponseAdapter : Adapter<DeleteScheduleError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteScheduleError {
    // A null result from nextString fails here through !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return DeleteScheduleError.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteScheduleError,
  ) {
    writer.value(value.rawValue)
  }
}
