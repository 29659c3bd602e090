/*
 * Describes a query that looks up a user by login and reads that user's id and list of recommended
 * users, each with its stream. __root binds the login argument to the channelName variable. user
 * selects the id and hostRecommendations, and each recommendation's stream is filled in by a
 * shared stream fragment, matched through __typename.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

public object GetRecommendedRaidableChannelsQuerySelections {
  private val stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf(
        "Stream"
      )
    )
    .selections(
      selections = StreamModelWithFreeformTagsFragmentSelections.__root
    )
    .build()
  )

  /**
   * stream is nullable, so a recommendation may carry a null stream and still stay in the list.
   */
  private val hostRecommendations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    )
    .selections(
      selections = stream
    )
    .build()
  )

  /**
   * hostRecommendations allows a null list and also null entries, because User.type gets no
   * notNull before list(), unlike the element types of most lists in these queries.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "hostRecommendations",
      type = User.type.list()
    )
    .selections(
      selections = hostRecommendations
    )
    .build()
  )

  /**
   * The field argument login is filled from the operation variable channelName.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder("login", CompiledVariable("channelName"))
        .build()
      )
    )
    .selections(
      selections = user
    )
    .build()
  )
}
