/*
 * Serializes the four required fields of ContributeCommunityPointsCommunityGoalInput, amount as a
 * JSON number and the three IDs as strings, into an object the caller has already opened.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalInput

object ContributeCommunityPointsCommunityGoalInput_InputAdapter : Adapter<ContributeCommunityPointsCommunityGoalInput> {
  /**
   * Input types are only written, so reading one fails with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributeCommunityPointsCommunityGoalInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContributeCommunityPointsCommunityGoalInput,
  ) {
    // No field is wrapped in Optional, so each is written on every call; for example an amount of
    // 500 becomes "amount": 500 via IntAdapter.
    writer.name("amount")
    IntAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("goalID")
    StringAdapter.toJson(writer, customScalarAdapters, value.goalID)
    writer.name("transactionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionID)
  }
}
