/*
 * Builds the GraphQL input JSON for UpdateAutohostSettingsInput and rejects any use as an output
 * type. Keys are written in alphabetical order. userID is the only required field and is always
 * emitted. The four optional settings appear only when Present, so a request can carry just the
 * settings it sets.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateAutohostSettingsInput

public object UpdateAutohostSettingsInput_InputAdapter : Adapter<UpdateAutohostSettingsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAutohostSettingsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateAutohostSettingsInput,
  ) {
    if (value.isEnabled is Optional.Present) {
      writer.name("isEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isEnabled)
    }
    if (value.strategy is Optional.Present) {
      writer.name("strategy")
      // The strategy enum is written by AutohostSettingsStrategy_ResponseAdapter. The nullable()
      // wrapper lets Present(null) send an explicit "strategy":null.
      AutohostSettingsStrategy_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.strategy)
    }
    writer.name("userID")
    // userID has no Optional or nullable wrapper, so it is written on every call. For example, if
    // every other property is Absent and userID is "42", the output is just "userID":"42".
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    if (value.willAutohostTeam is Optional.Present) {
      writer.name("willAutohostTeam")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.willAutohostTeam)
    }
    if (value.willPrioritizeAutohost is Optional.Present) {
      writer.name("willPrioritizeAutohost")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.willPrioritizeAutohost)
    }
  }
}
