/*
 * Describes the response shape of a query for one channel's moderation chat logs, found by the
 * channelID variable and read through the viewer's self edge on that channel. The path runs
 * channel, self, modChatLogs, edges, node. Each node is a result that may be an AutoMod-caught
 * message or a mod logs message, and the two are told apart by __typename. Only the page size
 * comes from a variable, count; the other log options are fixed literals. The lists are declared
 * leaf-first to suit the object's top-to-bottom initialisation.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.autoModCaughtChatHistoryMessageFragmentSelections
import tv.twitch.gql.fragment.selections.chatHistoryMessageFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ModLogsMessageConnection
import tv.twitch.gql.type.ModLogsMessageEdge
import tv.twitch.gql.type.ModLogsMessageResult

public object UserModChatLogsQuerySelections {
  /**
   * Each fragment applies only when __typename equals its single possible type, so a node of any
   * other type carries nothing but __typename.
   */
  private val node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AutoModCaughtMessage",
      possibleTypes = listOf("AutoModCaughtMessage")
    )
    .selections(autoModCaughtChatHistoryMessageFragmentSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ModLogsMessage",
      possibleTypes = listOf("ModLogsMessage")
    )
    .selections(chatHistoryMessageFragmentSelections.__root)
    .build()
  )

  private val edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = ModLogsMessageResult.type
    )
    .selections(node)
    .build()
  )

  /**
   * edges is a non-null list of non-null edges, so an empty page is an empty list rather than
   * null. The node inside each edge may still be null.
   */
  private val modChatLogs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ModLogsMessageEdge.type.notNull().list().notNull()
    )
    .selections(edges)
    .build()
  )

  /**
   * first takes the variable count. AutoMod-caught messages are included, message counts and
   * targeted actions are excluded, and order is the string DESC. These literals are part of the
   * field's arguments, and a normalized cache keys fields by their arguments, so changing any of
   * them changes which stored result this field maps to.
   */
  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "modChatLogs",
      type = ModLogsMessageConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("count")
      ).build(),
      CompiledArgument.Builder(
        name = "includeAutoModCaughtMessages",
        value = true
      ).build(),
      CompiledArgument.Builder(
        name = "includeMessageCount",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "includeTargetedActions",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "order",
        value = "DESC"
      ).build()
    ))
    .selections(modChatLogs)
    .build()
  )

  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = ChannelSelfEdge.type
    )
    .selections(self)
    .build()
  )

  /**
   * The variable is spelled channelID, with a capital ID, unlike channelId in the activity feed
   * query; the operation must declare it with exactly this spelling.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelID")
      ).build()
    ))
    .selections(channel)
    .build()
  )
}
