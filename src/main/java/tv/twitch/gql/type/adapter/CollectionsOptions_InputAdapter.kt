/*
 * Serializes CollectionsOptions into GraphQL input-object fields, writing each one only when its
 * Optional is Present, so unset fields are left out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CollectionsOptions

object CollectionsOptions_InputAdapter : Adapter<CollectionsOptions> {
  /**
   * Input types are only written, so parsing one fails at once with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsOptions =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionsOptions,
  ) {
    // Optional.Absent writes nothing, while Present(null) writes "includeEmpty": null through the
    // nullable adapter, keeping "not sent" distinct from "sent as null".
    if (value.includeEmpty is Optional.Present) {
      writer.name("includeEmpty")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeEmpty)
    }
    if (value.withVideoID is Optional.Present) {
      writer.name("withVideoID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.withVideoID)
    }
  }
}
