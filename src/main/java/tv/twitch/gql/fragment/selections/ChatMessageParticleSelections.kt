/*
 * Selects a message particle's text and its content, which may be a cheermote token, an emote or a
 * user. Content is matched against its type twice: the outer list branches on __typename, and each
 * branch's list again pairs __typename with a fragment that spreads the matching chat history
 * fragment. A cheermote thus ends up with bits amount and prefix, an emote with id and token, and
 * a user with login.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.FragmentContent
import tv.twitch.gql.type.GraphQLString

public object ChatMessageParticleSelections {
  private val __onCheermoteToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CheermoteToken",
      possibleTypes = listOf("CheermoteToken")
    ).selections(ChatHistoryCheermoteFragmentSelections.__root)
    .build()
  )

  private val __onEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(ChatHistoryChatEmoteFragmentSelections.__root)
    .build()
  )

  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(ChatHistoryMentionFragmentSelections.__root)
    .build()
  )

  /**
   * Each branch has exactly one possible type, so a content object matches at most one; content is
   * nullable at __root, and when it is null none of these selections are read.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CheermoteToken",
      possibleTypes = listOf("CheermoteToken")
    ).selections(__onCheermoteToken)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(__onEmote)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(__onUser)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = FragmentContent.type
    ).selections(__content)
    .build()
  )
}
