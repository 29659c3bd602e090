/*
 * Describes a GraphQL query that takes a channel ID and a viewer ID and returns that channel's
 * viewer join-queue settings, plus whether the viewer is already queued. Apollo writes both IDs
 * through the variables adapter and sends the document or its id. The response adapter then fills
 * Data, whose nested classes mirror the selection set field for field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RequestToJoinViewerQueueInfoQuery_ResponseAdapter
import tv.twitch.gql.adapter.RequestToJoinViewerQueueInfoQuery_VariablesAdapter
import tv.twitch.gql.selections.RequestToJoinViewerQueueInfoQuerySelections
import tv.twitch.gql.type.RequestToJoinQueueStatus

/**
 * Request to join Viewer Queue information for a given channel and viewer
 */
data class RequestToJoinViewerQueueInfoQuery(
  val channelID: String,
  val viewerID: String
) : Query<RequestToJoinViewerQueueInfoQuery.Data> {
  override fun adapter(): Adapter<Data> = RequestToJoinViewerQueueInfoQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "1cc87f2e5c9c080bf667f34a46fbfdbb62bc5a3fe01cd25b0f08c6f62e68d42e"

  /**
   * Matches the operation name declared in OPERATION_DOCUMENT, including its Query suffix.
   */
  override fun name(): String = "RequestToJoinViewerQueueInfoQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(RequestToJoinViewerQueueInfoQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RequestToJoinViewerQueueInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * Both variables are declared ID!, which is why channelID and viewerID are non-null Strings on
     * the class.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query RequestToJoinViewerQueueInfoQuery(\$channelID: ID!, \$viewerID: ID!) { requestToJoinViewerQueueInfo(channelID: \$channelID, viewerID: \$viewerID) { id maximumSize minFollowingLength minSubscriptionLength size isSubsEnabled isFollowersEnabled isAudioOnlyEnabled status self { isViewerInQueue } } }"
  }

  data class Data(
    val requestToJoinViewerQueueInfo: RequestToJoinViewerQueueInfo?
  ) : Query.Data

  /**
   * The fields follow the order of the selection set. Only self is nullable, so queue info can
   * arrive without the per-viewer part.
   */
  data class RequestToJoinViewerQueueInfo(
    val id: String,
    val maximumSize: Int,
    val minFollowingLength: Int,
    val minSubscriptionLength: Int,
    val size: Int,
    val isSubsEnabled: Boolean,
    val isFollowersEnabled: Boolean,
    val isAudioOnlyEnabled: Boolean,
    val status: RequestToJoinQueueStatus,
    val self: Self?
  )

  /**
   * This is the per-viewer part of the queue info, and isViewerInQueue is the only field selected
   * under self.
   */
  data class Self(
    val isViewerInQueue: Boolean
  )
}
