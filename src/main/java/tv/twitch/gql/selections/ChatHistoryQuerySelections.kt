/*
 * Reads a channel's recent chat messages by channel id. For each message it reads the id, sent and
 * deleted times, sender profile, badges, and content, with the content built from the
 * ChatMessageContentFragmentSelections tree. Child lists are declared ahead of the lists that nest
 * them, because object properties initialize top to bottom and a forward reference would capture
 * null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChatMessageContentFragmentSelections
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Message
import tv.twitch.gql.type.MessageContent
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object ChatHistoryQuerySelections {
  /**
   * Wraps the shared message content fragment; __typename is read so the fragment's MessageContent
   * condition can be matched, and content itself is non-null on every message.
   */
  private val content: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "MessageContent",
          possibleTypes = listOf("MessageContent")
      ).selections(ChatMessageContentFragmentSelections.__root).build()
  )

  /**
   * sender is nullable on a message, so a message can arrive with no sender; within a sender, only
   * chatColor may be null.
   */
  private val sender: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "login",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "chatColor",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Element selection for senderBadges, whose list is non-null but whose elements are not, so null
   * slots can appear among a message's badges.
   */
  private val senderBadges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "setID",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "version",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * deletedAt is the only nullable scalar in a message, while sentAt is always present, so a
   * message carrying a deletedAt value is still returned in the list.
   */
  private val recentChatMessages: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "content",
          type = MessageContent.type.notNull()
      ).selections(content).build(),
      CompiledField.Builder(
          name = "sender",
          type = User.type
      ).selections(sender).build(),
      CompiledField.Builder(
          name = "senderBadges",
          type = Badge.type.list().notNull()
      ).selections(senderBadges).build(),
      CompiledField.Builder(
          name = "sentAt",
          type = Time.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "deletedAt",
          type = Time.type
      ).build()
  )

  /**
   * recentChatMessages is non-null with non-null items, so under GraphQL null propagation a single
   * failed message nulls the whole nullable channel field rather than one entry.
   */
  private val channel: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "recentChatMessages",
          type = Message.type.notNull().list().notNull()
      ).selections(recentChatMessages).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "channel",
          type = Channel.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "id",
              value = CompiledVariable("channelId")
          ).build()
      )).selections(channel).build()
  )
}
