/*
 * Describes a GraphQL mutation that cancels a pending raid for the channel given by channelId. The
 * variables adapter writes channelId, and the document places it as sourceID inside an input
 * object written inline. The reply is parsed into Data, whose optional cancelRaid holds an
 * optional error with a required code. rootField roots the selections at the Mutation type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CancelRaidMutation_ResponseAdapter
import tv.twitch.gql.adapter.CancelRaidMutation_VariablesAdapter
import tv.twitch.gql.selections.CancelRaidMutationSelections
import tv.twitch.gql.type.CancelRaidErrorCode

/**
 * Cancel a pending raid.
 */
data class CancelRaidMutation(
  val channelId: String,
) : Mutation<CancelRaidMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CancelRaidMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CancelRaidMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
        .selections(CancelRaidMutationSelections.__root)
        .build()
  }

  data class Data(
    val cancelRaid: CancelRaid?,
  ) : Mutation.Data

  /**
   * When error is present, its code is never null. Callers therefore branch only on whether error
   * itself is null.
   */
  data class CancelRaid(
    val error: Error?,
  )

  data class Error(
    val code: CancelRaidErrorCode,
  )

  companion object {
    const val OPERATION_ID: String = "88d9af8c221022ff328917abfe443f337e62ef19e3bb18490ead944bd874c66f"

    const val OPERATION_NAME: String = "CancelRaidMutation"

    /**
     * The server receives only the variable channelId, declared as a required ID. The document
     * itself wraps it as { sourceID: $channelId }, so no input type is built on the client.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CancelRaidMutation(${'$'}channelId: ID!) { cancelRaid(input: { sourceID: ${'$'}channelId } ) { error { code } } }"
  }
}
