/*
 * Selects a chat message's text and its fragments, each element pairing __typename with the
 * particle fields from ChatMessageParticleSelections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.MessageFragment

public object ChatMessageContentFragmentSelections {
  private val __fragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MessageFragment",
      possibleTypes = listOf("MessageFragment")
    ).selections(ChatMessageParticleSelections.__root)
    .build()
  )

  /**
   * fragments comes back under the key contentFragments; its type is a non-null list of non-null
   * MessageFragment, so neither the list nor any element may be null, though the list may be
   * empty.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fragments",
      type = MessageFragment.type.notNull().list().notNull()
    ).alias("contentFragments")
    .selections(__fragments)
    .build()
  )
}
