/*
 * Describes the requestToJoinViewerQueueInfo query, which takes both channelID and viewerID
 * variables. It reads the queue's id, size and limits, its follower and subscriber gates, the
 * audio-only flag and the status. Through the optional self edge, it also reads whether the viewer
 * is already queued. __self is nested in __requestToJoinViewerQueueInfo, which is nested in
 * __root. Each is declared before its parent so that it is set when the parent is built.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.RequestToJoinQueueStatus
import tv.twitch.gql.type.ViewerQueueInfo
import tv.twitch.gql.type.ViewerQueueInfoSelfEdge

public object RequestToJoinViewerQueueInfoQuerySelections {
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isViewerInQueue",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Every field here is notNull() except the self edge, so a response can carry the full queue
   * details with self null.
   */
  private val __requestToJoinViewerQueueInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maximumSize",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minFollowingLength",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minSubscriptionLength",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubsEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isFollowersEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isAudioOnlyEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = RequestToJoinQueueStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = ViewerQueueInfoSelfEdge.type
    )
    .selections(__self)
    .build()
  )

  /**
   * Both argument values are CompiledVariable entries, so the actual channel and viewer IDs come
   * from the operation's variables at runtime, each bound to a variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestToJoinViewerQueueInfo",
      type = ViewerQueueInfo.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelID")
      ).build(),
      CompiledArgument.Builder(
        name = "viewerID",
        value = CompiledVariable("viewerID")
      ).build()
    ))
    .selections(__requestToJoinViewerQueueInfo)
    .build()
  )
}
