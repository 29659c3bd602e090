/*
 * Selects a chat message's sender: id, chat color, login, display name and the badges the sender
 * shows, each badge given by set id and version.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object ChatMessageSenderSelections {
  private val __displayBadges: List<CompiledSelection> = listOf(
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
   * displayBadges takes channelID from the operation variable of that name, resolved when the
   * operation runs, so the cache keeps one badge list per channelID value; the list itself is
   * non-null but its Badge elements may be null.
   */
  private val __sender: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chatColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayBadges",
      type = Badge.type.list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelID")
      ).build()))
    .selections(__displayBadges)
    .build()
  )

  /**
   * sender is nullable, so when a message has no sender object none of the nested user fields are
   * read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sender",
      type = User.type
    ).selections(__sender)
    .build()
  )
}
