/*
 * Serializes a RedeemCommunityPointsCustomRewardInput into the fields of a GraphQL input object
 * and refuses to deserialize one. Five fields are written on every call and two only when Present.
 * They are interleaved so the keys come out in alphabetical order.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardInput

object RedeemCommunityPointsCustomRewardInput_InputAdapter :
    Adapter<RedeemCommunityPointsCustomRewardInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RedeemCommunityPointsCustomRewardInput {
    // Input-only type: reading it from JSON always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RedeemCommunityPointsCustomRewardInput,
  ) {
    // channelID, cost, rewardID, title and transactionID use the non-null StringAdapter and
    // IntAdapter with no Optional check, so every call writes them.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("cost")
    IntAdapter.toJson(writer, customScalarAdapters, value.cost)
    // prompt and textInput are skipped when Absent. They are written as null for Present(null) and
    // as the string otherwise.
    if (value.prompt is Optional.Present) {
      writer.name("prompt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.prompt)
    }

    writer.name("rewardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.rewardID)
    if (value.textInput is Optional.Present) {
      writer.name("textInput")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.textInput)
    }

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("transactionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionID)
  }
}
