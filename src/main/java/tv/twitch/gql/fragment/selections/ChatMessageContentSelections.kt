/*
 * Describes a chat message by id and content, where content holds text and a list of fragments,
 * each with its own text and a content object that may be a user, an emote or a cheermote token.
 * The lists are built leaf first, from the per-type branches up through __content1, __fragments
 * and __content to __root, since Kotlin initializes object properties in order and each list must
 * exist before a later one refers to it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.FragmentContent
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.MessageContent
import tv.twitch.gql.type.MessageFragment

public object ChatMessageContentSelections {
  /**
   * User and Emote both select id, so each branch gives it a different alias, userID or emoteID,
   * keeping the two values apart in the response; the user id is non-null while the emote id may
   * be null.
   */
  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).alias("userID")
    .build()
  )

  private val __onEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).alias("emoteID")
    .build()
  )

  private val __onCheermoteToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bitsAmount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prefix",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __content1 is the fragment-level content, named apart from the message-level __content;
   * __typename decides which of the three branches applies to a given object, and a type matching
   * none of them yields only __typename.
   */
  private val __content1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(__onUser)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(__onEmote)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CheermoteToken",
      possibleTypes = listOf("CheermoteToken")
    ).selections(__onCheermoteToken)
    .build()
  )

  private val __fragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = FragmentContent.type
    ).selections(__content1)
    .build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fragments",
      type = MessageFragment.type.notNull().list().notNull()
    ).selections(__fragments)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = MessageContent.type.notNull()
    ).selections(__content)
    .build()
  )
}
