/*
 * Describes a fragment on a type whose __typename decides what applies. It always selects a
 * streams connection limited by a language-tag variable. When the object is a Game, it also
 * selects GameModelFragment's fields. The nested lists follow the path streams → edges → node →
 * broadcaster, and the broadcaster reuses the channel fragment without stream fields.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.StreamConnection
import tv.twitch.gql.type.StreamEdge
import tv.twitch.gql.type.User

object ColdStartSearchSuggestionStreamsFragmentSelections {
  /**
   * A broadcaster that is not a User keeps only __typename; the channel fields apply only under
   * the User condition.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(ChannelModelWithoutStreamModelFragmentSelections.__root).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Stream.type
    ).selections(__node).build()
  )

  /**
   * edges is typed [StreamEdge!], so the list itself may be null even though its entries are not.
   */
  private val __streams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = StreamEdge.type.notNull().list()
    ).selections(__edges).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "streams",
      type = StreamConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder("first", 1).build(),
      CompiledArgument.Builder("tags", listOf(CompiledVariable("languageTagID"))).build()
    )).selections(__streams).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )
}
