/*
 * Serializes a UserClipsInput into the fields of a JSON object the caller has opened. Every field
 * is wrapped in Optional and written only when Present, so an input with nothing set yields an
 * empty object. Strings and booleans use the built-in nullable adapters. The two time bounds go
 * through the adapter customScalarAdapters returns for the Time scalar, and filter, period and
 * sort use their own _ResponseAdapter objects.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UserClipsInput

object UserClipsInput_InputAdapter : Adapter<UserClipsInput> {
  /**
   * Reading this input type from a response is not supported and always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserClipsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserClipsInput) {
    if (value.broadcasterID is Optional.Present) {
      writer.name("broadcasterID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.broadcasterID)
    }

    if (value.curatorID is Optional.Present) {
      writer.name("curatorID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.curatorID)
    }

    if (value.endAt is Optional.Present) {
      writer.name("endAt")
      // responseAdapterFor looks up the adapter for Time.type and treats the value as a String.
      // nullable() then lets Present(null) write JSON null, and present() unwraps the Optional
      // before writing.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer, customScalarAdapters, value.endAt)
    }

    if (value.filter is Optional.Present) {
      writer.name("filter")
      // This applies the same nullable().present() chain as endAt, here to
      // ClipsFilter_ResponseAdapter.
      ClipsFilter_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }

    if (value.gameName is Optional.Present) {
      writer.name("gameName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gameName)
    }

    if (value.isFeatured is Optional.Present) {
      writer.name("isFeatured")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isFeatured)
    }

    if (value.isPublished is Optional.Present) {
      writer.name("isPublished")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPublished)
    }

    if (value.period is Optional.Present) {
      writer.name("period")
      ClipsPeriod_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.period)
    }

    if (value.sort is Optional.Present) {
      writer.name("sort")
      ClipsSort_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sort)
    }

    if (value.startAt is Optional.Present) {
      writer.name("startAt")
      // startAt uses the same Time lookup as endAt, so both bounds are encoded by the same
      // adapter.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer, customScalarAdapters, value.startAt)
    }
  }
}
