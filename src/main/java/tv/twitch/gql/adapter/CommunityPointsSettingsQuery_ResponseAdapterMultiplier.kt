package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.adapter.CommunityPointsMultiplierReason_ResponseAdapter

object CommunityPointsSettingsQuery_ResponseAdapterMultiplier :
    Adapter<CommunityPointsSettingsQuery.Multiplier> {
  /**
   * factor comes first and reasonCode second, and the when indices depend on this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("factor", "reasonCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Multiplier {
    var factor: Double? = null
    var reasonCode: CommunityPointsMultiplierReason? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The DoubleAdapter reads a JSON number, so an integer such as 2 becomes 2.0.
        0 -> factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, and a response missing either one throws from !!.
    return CommunityPointsSettingsQuery.Multiplier(
      factor = factor!!,
      reasonCode = reasonCode!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Multiplier
  ) {
    writer.name("factor")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.factor)
    writer.name("reasonCode")
    // The enum adapter writes reasonCode as its raw string value.
    CommunityPointsMultiplierReason_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.reasonCode)
  }
}
