/*
 * Describes one GraphQL query that reads whether audio-only is enabled for a channel's host join
 * queue. Apollo calls serializeVariables() to send channelID, sends document() or id() to name the
 * operation, and parses the reply into Data through adapter().
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RequestToJoinHostQueueInfoQuery_ResponseAdapter
import tv.twitch.gql.adapter.RequestToJoinHostQueueInfoQuery_VariablesAdapter
import tv.twitch.gql.selections.RequestToJoinHostQueueInfoQuerySelections

/**
 * Request to join Host Queue information for a given channel
 */
data class RequestToJoinHostQueueInfoQuery(val channelID: String) :
    Query<RequestToJoinHostQueueInfoQuery.Data> {
  override fun adapter(): Adapter<Data> = RequestToJoinHostQueueInfoQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Apollo can send this operation identifier in place of the full document text when persisted
   * queries are used.
   */
  override fun id(): String = "6f3a11bed71769d77e17701e634c295d933b48e11aab7897214239f8954aa980"

  override fun name(): String = "RequestToJoinHostQueueInfo"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(RequestToJoinHostQueueInfoQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RequestToJoinHostQueueInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * The backslashes stop Kotlin from treating $channelID as a string template, so the GraphQL
     * variable reaches the server as written.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query RequestToJoinHostQueueInfo(\$channelID: ID!) { requestToJoinHostQueueInfo(channelID: \$channelID) { isAudioOnlyEnabled } }"
  }

  /**
   * requestToJoinHostQueueInfo is nullable, so callers must handle a reply in which the server
   * returned no queue info.
   */
  data class Data(
    val requestToJoinHostQueueInfo: RequestToJoinHostQueueInfo?
  ) : Query.Data

  data class RequestToJoinHostQueueInfo(
    val isAudioOnlyEnabled: Boolean
  )
}
