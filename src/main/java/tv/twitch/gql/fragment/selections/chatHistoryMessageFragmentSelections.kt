package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ModLogsMessageContent
import tv.twitch.gql.type.ModLogsMessageFragment
import tv.twitch.gql.type.User

/**
 * Selects one mod-log chat message: its id, its send time as a plain string, its structured
 * content and its sender. The content is split into fragments, each with text and an optional
 * content object. When that object's __typename is Emote, it also yields the emote's id (aliased
 * emoteID), setID and token. The lists build upward from __onEmote through __content and
 * __fragments into __content1 and then __root. The suffix 1 only separates the outer content list
 * from the nested one that answers a field of the same name.
 */
object chatHistoryMessageFragmentSelections {
  /**
   * id is aliased to emoteID, so the response JSON holds it under emoteID while the field asked of
   * the server stays id.
   */
  private val __onEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).alias("emoteID").build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the Emote case adds fields. For any other runtime type, only __typename is read.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(__onEmote).build()
  )

  /**
   * Each fragment always has text, while content may be null.
   */
  private val __fragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = ModLogsMessageContent.type
    ).selections(__content).build()
  )

  /**
   * fragments is [ModLogsMessageFragment!]!, so the list and each of its entries are required.
   */
  private val __content1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fragments",
      type = ModLogsMessageFragment.type.notNull().list().notNull()
    ).selections(__fragments).build()
  )

  /**
   * Unlike the whisper badge list, this one also selects id; all three fields are required.
   */
  private val __displayBadges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * displayBadges takes channelID from the operation variables through CompiledVariable, so the
   * badges returned follow the channel each request names. Any operation that uses this fragment
   * must declare channelID, or the argument has no value to send.
   */
  private val __sender: List<CompiledSelection> = listOf(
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
    ).build(),
    CompiledField.Builder(
      name = "displayBadges",
      type = Badge.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("channelID", CompiledVariable("channelID")).build()
    )).selections(__displayBadges).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sentAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = ModLogsMessageContent.type.notNull()
    ).selections(__content1).build(),
    CompiledField.Builder(
      name = "sender",
      type = User.type
    ).selections(__sender).build()
  )
}
