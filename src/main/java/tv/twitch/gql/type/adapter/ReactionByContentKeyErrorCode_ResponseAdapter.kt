/*
 * Reads a ReactionByContentKeyErrorCode from one JSON string by handing it to safeValueOf, and
 * writes it back as rawValue so output reads back the same way.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ReactionByContentKeyErrorCode

object ReactionByContentKeyErrorCode_ResponseAdapter : Adapter<ReactionByContentKeyErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionByContentKeyErrorCode {
    // A null token fails here with NullPointerException because of the !!.
    val rawValue = reader.nextString()!!
    return ReactionByContentKeyErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReactionByContentKeyErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
