/*
 * Selects a whisper thread: its id, participants, the newest page of messages, the last message
 * the user read, an unread count, and archive and mute flags. Both message positions reuse
 * WhisperMessageFragmentSelections.__root. One path is messages.edges.node through __messages,
 * __edges and __node, and the other is __userLastMessageRead; each applies the fragment after a
 * __typename check for WhisperMessage.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.WhisperMessage
import tv.twitch.gql.type.WhisperMessageConnection
import tv.twitch.gql.type.WhisperMessageEdge

object WhisperThreadFragmentSelections {
  /**
   * The same user fields as the sender in WhisperMessageFragmentSelections, minus displayBadges;
   * chatColor is the only nullable one.
   */
  private val __participants: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chatColor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Has the same content as __userLastMessageRead but hangs under edges.node, where the node is
   * required.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WhisperMessage",
      possibleTypes = listOf("WhisperMessage")
    ).selections(WhisperMessageFragmentSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = WhisperMessage.type.notNull()
    ).selections(__node).build()
  )

  /**
   * edges is WhisperMessageEdge.type.notNull().list().notNull(), which reads as
   * [WhisperMessageEdge!]!: the list and every edge are non-null, though messages above it may
   * still be null.
   */
  private val __messages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = WhisperMessageEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  private val __userLastMessageRead: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WhisperMessage",
      possibleTypes = listOf("WhisperMessage")
    ).selections(WhisperMessageFragmentSelections.__root).build()
  )

  /**
   * first = 1 is a literal argument, not a variable, so every request asks for at most one
   * message. edges therefore holds zero or one item, and the page size cannot change per call.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "participants",
      type = User.type.notNull().list().notNull()
    ).selections(__participants).build(),
    CompiledField.Builder(
      name = "messages",
      type = WhisperMessageConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder("first", 1).build()
    )).selections(__messages).build(),
    CompiledField.Builder(
      name = "userLastMessageRead",
      type = WhisperMessage.type
    ).selections(__userLastMessageRead).build(),
    CompiledField.Builder(
      name = "unreadMessagesCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isArchived",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isMuted",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
