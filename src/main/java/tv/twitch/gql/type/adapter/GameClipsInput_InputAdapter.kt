/*
 * Serializes a GameClipsInput into GraphQL input JSON; decoding throws IllegalStateException.
 * Every field is optional and is written only when its Optional is Present. An instance with all
 * fields Absent therefore contributes no keys, leaving only the braces supplied by whatever obj()
 * wrapper calls this adapter. Present(null) writes an explicit null for that field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.GameClipsInput
import tv.twitch.gql.type.Time

object GameClipsInput_InputAdapter : Adapter<GameClipsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameClipsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameClipsInput,
  ) {
    if (value.broadcasterID is Optional.Present) {
      writer.name("broadcasterID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.broadcasterID)
    }
    if (value.curatorID is Optional.Present) {
      writer.name("curatorID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.curatorID)
    }
    if (value.endAt is Optional.Present) {
      writer.name("endAt")
      // endAt and startAt use whichever adapter is registered in customScalarAdapters for the Time
      // scalar, so their encoding is decided by that registration.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer,
          customScalarAdapters, value.endAt)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      ClipsFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.filter)
    }
    // isFeatured can be sent in three ways: Present(true), Present(false), or Present(null), which
    // writes null. Absent leaves the key out.
    if (value.isFeatured is Optional.Present) {
      writer.name("isFeatured")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isFeatured)
    }
    if (value.languages is Optional.Present) {
      writer.name("languages")
      // languages is written as a JSON array with each element encoded by
      // Language_ResponseAdapter; only the list is nullable, not its elements.
      Language_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.languages)
    }
    if (value.period is Optional.Present) {
      writer.name("period")
      ClipsPeriod_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.period)
    }
    if (value.sort is Optional.Present) {
      writer.name("sort")
      ClipsSort_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.sort)
    }
    if (value.startAt is Optional.Present) {
      writer.name("startAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer,
          customScalarAdapters, value.startAt)
    }
  }
}
