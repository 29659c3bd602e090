/*
 * Serializes an UpdateRaidSettingsInput into request JSON and throws on any read. userID is the
 * only key that is always written. The raids policy, allow flag, viewer bounds, minimum account
 * age and filter groups are Optionals that emit a key only when Present. Keys are written
 * alphabetically into an object the caller has opened and will close.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateRaidSettingsInput

object UpdateRaidSettingsInput_InputAdapter : Adapter<UpdateRaidSettingsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRaidSettingsInput {
    // Reading an input type is not supported, so this fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRaidSettingsInput,
  ) {
    if (value.incomingRaidsPolicy is Optional.Present) {
      writer.name("incomingRaidsPolicy")
      IncomingRaidsPolicy_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.incomingRaidsPolicy)
    }
    if (value.isAllowingRaids is Optional.Present) {
      writer.name("isAllowingRaids")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isAllowingRaids)
    }
    if (value.maxViewers is Optional.Present) {
      writer.name("maxViewers")
      // maxViewers, minAccountAgeDays and minViewers are written exactly as given, as plain ints.
      // A Present(null) writes JSON null instead of a number.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxViewers)
    }
    if (value.minAccountAgeDays is Optional.Present) {
      writer.name("minAccountAgeDays")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.minAccountAgeDays)
    }
    if (value.minViewers is Optional.Present) {
      writer.name("minViewers")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.minViewers)
    }
    if (value.raidFilterGroups is Optional.Present) {
      writer.name("raidFilterGroups")
      // obj() writes the nested RaidFilterGroupsInput as its own JSON object, and a null value
      // writes null.
      RaidFilterGroupsInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.raidFilterGroups)
    }
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
