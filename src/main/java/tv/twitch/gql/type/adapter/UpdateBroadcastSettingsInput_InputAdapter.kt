/*
 * Serializes UpdateBroadcastSettingsInput into request JSON, and fromJson throws because input
 * types are never read from responses. Five optional string and boolean fields are each guarded by
 * an Optional.Present check. The required userID comes last, keeping the alphabetical key order.
 * toJson writes no braces itself, so it must run inside an object the caller has opened.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateBroadcastSettingsInput

public object UpdateBroadcastSettingsInput_InputAdapter : Adapter<UpdateBroadcastSettingsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateBroadcastSettingsInput,
  ) {
    // Example: with status = Present("Live"), isMature = Present(null), the other optional fields
    // Absent and userID "7", the output is "isMature":null,"status":"Live","userID":"7".
    if (value.broadcasterLanguage is Optional.Present) {
      writer.name("broadcasterLanguage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.broadcasterLanguage)
    }
    if (value.categoryID is Optional.Present) {
      writer.name("categoryID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categoryID)
    }
    if (value.game is Optional.Present) {
      writer.name("game")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.game)
    }
    if (value.isMature is Optional.Present) {
      writer.name("isMature")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isMature)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.status)
    }
    writer.name("userID")
    // userID is written unconditionally because it is not wrapped in Optional.
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
