/*
 * Writes SelectGlobalBadgeInput as a required badgeSetID and an optional badgeSetVersion. Decoding
 * is rejected with IllegalStateException, because the type appears only in requests.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SelectGlobalBadgeInput

object SelectGlobalBadgeInput_InputAdapter : Adapter<SelectGlobalBadgeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectGlobalBadgeInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SelectGlobalBadgeInput,
  ) {
    writer.name("badgeSetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.badgeSetID)
    // When badgeSetVersion is Absent, the object carries only badgeSetID. Present(null) adds
    // "badgeSetVersion": null, and Present("1") adds the string.
    if (value.badgeSetVersion is Optional.Present) {
      writer.name("badgeSetVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.badgeSetVersion)
    }
  }
}
