/*
 * Describes a query that reads a channel's pinned chat messages of the MOD type. It walks channel,
 * pinnedChatMessages, edges and node, and for each node it reads the pinned message, its timing
 * fields and the user who pinned it. The lists are declared leaf-first, and each one is referenced
 * by the list below it, so __root must stay last under Kotlin's top-down property initialization.
 * The message body and sender come from two shared fragments applied to the same Message type.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChatMessageContentSelections
import tv.twitch.gql.fragment.selections.ChatMessageSenderSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Message
import tv.twitch.gql.type.PinnedChatMessage
import tv.twitch.gql.type.PinnedChatMessageConnection
import tv.twitch.gql.type.PinnedChatMessageEdge
import tv.twitch.gql.type.PinnedChatMessageType
import tv.twitch.gql.type.User

object CreatorPinnedChatMessageQuerySelections {
  /**
   * Both fragments and the sentAt field apply to Message, and they are merged into one set of
   * fields read from the pinned message. sentAt is required.
   */
  private val __pinnedMessage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(ChatMessageContentSelections.__root).build(),
    CompiledField.Builder(
      name = "sentAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(ChatMessageSenderSelections.__root).build()
  )

  private val __pinnedBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * startsAt and updatedAt are non-null strings, but endsAt may be null, so a pin with no end
   * reads as null here. pinnedMessage and pinnedBy are nullable objects, and only the object
   * fields inside them are required.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pinnedMessage",
      type = Message.type
    ).selections(__pinnedMessage).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pinnedBy",
      type = User.type
    ).selections(__pinnedBy).build(),
    CompiledField.Builder(
      name = "type",
      type = PinnedChatMessageType.type
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = PinnedChatMessage.type
    ).selections(__node).build()
  )

  /**
   * The type [PinnedChatMessageEdge!]! means both the edges list and each entry in it are
   * required, though each edge's node stays nullable.
   */
  private val __pinnedChatMessages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = PinnedChatMessageEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * messageType is the literal "MOD" rather than a variable, so this selection always asks for
   * that one pin type. The paid query passes "PAID" in the same place.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pinnedChatMessages",
      type = PinnedChatMessageConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder("messageType", "MOD").build()
    )).selections(__pinnedChatMessages).build()
  )

  /**
   * The id argument comes from the channelID variable, which is matched by its exact name and
   * case.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelID")).build()
    )).selections(__channel).build()
  )
}
