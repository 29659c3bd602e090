/*
 * Describes a GraphQL mutation that sends a channel ID and a lastSeenStoryCreatedAt value to
 * updateStorySummary and reads back an optional isSuccessful flag. Apollo writes the two
 * constructor fields through serializeVariables, sends the document or id(), and decodes the reply
 * with adapter() into Data and UpdateStorySummary. The operation name differs from both the class
 * name and the root field it calls.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateBriefSummaryMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateBriefSummaryMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateBriefSummaryMutationSelections

data class UpdateBriefSummaryMutation(
  val channelId: String,
  val lastSeenStoryCreatedAt: String
) : Mutation<UpdateBriefSummaryMutation.Data> {

  override fun adapter(): Adapter<Data> =
      UpdateBriefSummaryMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "42d3561e7410a0689b3e6d1b4700199cc91f2d5f437503dcb94edf0b1261b4c9"

  override fun name(): String = "updateBriefSummary"

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(UpdateBriefSummaryMutationSelections.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateBriefSummaryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val updateStorySummary: UpdateStorySummary?
  ) : Mutation.Data

  /**
   * Being nullable, a missing flag arrives as null rather than false.
   */
  data class UpdateStorySummary(
    val isSuccessful: Boolean?
  )

  companion object {
    /**
     * anchorType is fixed to STORY inside the query, so only the channel and timestamp vary; the
     * channelId variable fills the input's channelID field, and the timestamp is declared as Time
     * in the query but held as a plain String here.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateBriefSummary(\$channelId: ID!, \$lastSeenStoryCreatedAt: Time!) { updateStorySummary(input: { channelID: \$channelId anchorType: STORY lastSeenStoryCreatedAt: \$lastSeenStoryCreatedAt } ) { isSuccessful } }"
  }
}
