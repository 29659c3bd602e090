/*
 * Compiled selection tree for one piece of activity feed text content: a non-null token plus a
 * non-null hasEmphasis flag. The token is polymorphic, so __token selects __typename and then one
 * type-conditioned fragment per possible token type, each pulling in that type's own fields from
 * the private lists above it. Those lists are declared before __token and __root because Kotlin
 * object properties initialize in declaration order, and a reference to a later-declared property
 * would read null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ActivityFeedToken
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

public object ActivityFeedTextContentFragmentSelections {
  private val __onActivityFeedTextToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onActivityFeedIntegerToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __onActivityFeedPercentToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "percent",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Aliases give the id of a User and the id of an Emote different response keys, userId here and
   * emoteId below, so parsed token data keeps them apart; note that the User id is non-null while
   * the Emote id is nullable.
   */
  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).alias("userId").build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).alias("emoteId").build()
  )

  /**
   * UserDoesNotExist and UserError each select only a non-null key string, in separate lists with
   * identical content.
   */
  private val __onUserDoesNotExist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onUserError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * For a token whose __typename is Emote, only the Emote fragment's possibleTypes match, so only
   * emoteId is read beyond __typename; a type not listed in any possibleTypes yields just
   * __typename.
   */
  private val __token: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedTextToken",
      possibleTypes = listOf("ActivityFeedTextToken")
    ).selections(__onActivityFeedTextToken).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedIntegerToken",
      possibleTypes = listOf("ActivityFeedIntegerToken")
    ).selections(__onActivityFeedIntegerToken).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedPercentToken",
      possibleTypes = listOf("ActivityFeedPercentToken")
    ).selections(__onActivityFeedPercentToken).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(__onUser).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(__onEmote).build(),
    CompiledFragment.Builder(
      typeCondition = "UserDoesNotExist",
      possibleTypes = listOf("UserDoesNotExist")
    ).selections(__onUserDoesNotExist).build(),
    CompiledFragment.Builder(
      typeCondition = "UserError",
      possibleTypes = listOf("UserError")
    ).selections(__onUserError).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "token",
      type = ActivityFeedToken.type.notNull()
    ).selections(__token).build(),
    CompiledField.Builder(
      name = "hasEmphasis",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
