/*
 * Writes ClipSegmentInput as GraphQL input: durationSeconds and offsetSeconds always, and speed
 * only when it is set. fromJson throws because this type is only sent.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ClipSegmentInput

object ClipSegmentInput_InputAdapter : Adapter<ClipSegmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipSegmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClipSegmentInput,
  ) {
    // Both required values are Doubles written as JSON numbers, and nothing here checks their sign
    // or range.
    writer.name("durationSeconds")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)
    writer.name("offsetSeconds")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.offsetSeconds)
    // An absent speed omits the key, Present(null) writes "speed": null, and Present(1.5) writes
    // 1.5.
    if (value.speed is Optional.Present) {
      writer.name("speed")
      // present() unwraps the Optional, so NullableDoubleAdapter sees only the inner Double or
      // null.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.speed)
    }
  }
}
