/*
 * Reads a RedeemCommunityPointsCustomRewardErrorCode from one JSON string token by passing the
 * text to safeValueOf, and writes it back as rawValue, so output reads back the same way.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardErrorCode

object RedeemCommunityPointsCustomRewardErrorCode_ResponseAdapter : Adapter<RedeemCommunityPointsCustomRewardErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemCommunityPointsCustomRewardErrorCode {
    // The !! throws NullPointerException when nextString returns null instead of text.
    val rawValue = reader.nextString()!!
    return RedeemCommunityPointsCustomRewardErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RedeemCommunityPointsCustomRewardErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
