package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.adapter.CommunityPointsMultiplierReason_ResponseAdapter

/**
 * This has the same shape as Multiplier, with factor and reasonCode, but it is a separate type for
 * a second place the field appears in the query.
 */
object CommunityPointsSettingsQuery_ResponseAdapterMultiplier1 :
    Adapter<CommunityPointsSettingsQuery.Multiplier1> {
  private val RESPONSE_NAMES: List<String> = listOf("factor", "reasonCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Multiplier1 {
    var factor: Double? = null
    var reasonCode: CommunityPointsMultiplierReason? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The DoubleAdapter accepts integer JSON numbers, so 3 is read as 3.0.
        0 -> factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // factor and reasonCode are both mandatory, and a missing one triggers the !! exception.
    return CommunityPointsSettingsQuery.Multiplier1(
      factor = factor!!,
      reasonCode = reasonCode!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Multiplier1
  ) {
    writer.name("factor")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.factor)
    writer.name("reasonCode")
    // reasonCode is written through the shared enum adapter, so both multiplier types produce the
    // same string form.
    CommunityPointsMultiplierReason_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.reasonCode)
  }
}
