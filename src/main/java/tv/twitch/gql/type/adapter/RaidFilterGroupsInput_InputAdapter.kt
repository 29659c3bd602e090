/*
 * Writes a RaidFilterGroupsInput as six boolean keys inside a JSON object for a GraphQL request,
 * and decoding it throws because the type is input-only.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RaidFilterGroupsInput

object RaidFilterGroupsInput_InputAdapter : Adapter<RaidFilterGroupsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidFilterGroupsInput {
    // This adapter does not support deserialization, because the type is only ever sent as input.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RaidFilterGroupsInput,
  ) {
    // Every flag is required, so all six keys are always present and false is sent explicitly
    // rather than left out. For example, a value with only includesFollowed set to true still
    // writes five false entries alongside it.
    writer.name("includesAffiliate")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesAffiliate)
    writer.name("includesAutohost")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesAutohost)
    writer.name("includesFollowed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFollowed)
    writer.name("includesPartner")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesPartner)
    writer.name("includesSubs")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesSubs)
    writer.name("includesTeam")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesTeam)
  }
}
