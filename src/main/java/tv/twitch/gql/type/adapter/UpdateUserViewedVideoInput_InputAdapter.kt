/*
 * Writes an UpdateUserViewedVideoInput as four name and value pairs into a JSON object the caller
 * has opened. Every field is required and written on each call, with no Optional check.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateUserViewedVideoInput

object UpdateUserViewedVideoInput_InputAdapter : Adapter<UpdateUserViewedVideoInput> {
  /**
   * Only the writing direction exists for an input type; reading always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserViewedVideoInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserViewedVideoInput,
  ) {
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("videoID")
    StringAdapter.toJson(writer, customScalarAdapters, value.videoID)
    writer.name("videoType")
    // The enum goes through VideoType_ResponseAdapter, which writes its rawValue as a string.
    VideoType_ResponseAdapter.toJson(writer, customScalarAdapters, value.videoType)
  }
}
