/*
 * Writes a VideoConnectionOptionsInput as GraphQL variable JSON; decoding one always throws. Every
 * field is optional and is emitted only when its Optional is Present, so a default-constructed
 * value with every field Absent writes no pairs. The adapters handle three kinds of value: a
 * nullable list of game ID strings, nullable Boolean and Int filters, and two Time custom-scalar
 * bounds. The Time bounds are written through whatever adapter the caller registered in
 * customScalarAdapters for Time. The enclosing object is opened and closed by the caller.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.Time

object VideoConnectionOptionsInput_InputAdapter : Adapter<tv.twitch.gql.type.VideoConnectionOptionsInput>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.type.VideoConnectionOptionsInput = throw IllegalStateException("Input type used in output position")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: tv.twitch.gql.type.VideoConnectionOptionsInput,
  ) {
    if (value.gameIDs is Optional.Present) {
      writer.name("gameIDs")
      // The chain reads inside out. StringAdapter.list() writes a JSON array of non-null strings,
      // nullable() lets the whole list be null, and present() unwraps the Optional.
      // Present(listOf("1", "2")) writes ["1","2"], while Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.gameIDs)
    }
    if (value.includePrivate is Optional.Present) {
      writer.name("includePrivate")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includePrivate)
    }
    if (value.maxLengthSeconds is Optional.Present) {
      writer.name("maxLengthSeconds")
      // maxLengthSeconds and minLengthSeconds are written independently and are not checked
      // against each other, so a max below the min is passed through unchanged.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxLengthSeconds)
    }
    if (value.minLengthSeconds is Optional.Present) {
      writer.name("minLengthSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.minLengthSeconds)
    }
    if (value.searchRangeEndAt is Optional.Present) {
      writer.name("searchRangeEndAt")
      // The Time values are held as String and serialized by the adapter registered for Time.type.
      // That registration must be present in customScalarAdapters before these bounds are written.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer,
          customScalarAdapters, value.searchRangeEndAt)
    }
    if (value.searchRangeStartAt is Optional.Present) {
      writer.name("searchRangeStartAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer,
          customScalarAdapters, value.searchRangeStartAt)
    }
  }
}
