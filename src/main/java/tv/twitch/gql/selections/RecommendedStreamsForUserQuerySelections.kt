/*
 * Describes the recommendedStreams query. Each edge yields a tracking ID and a stream whose fields
 * come from the stream fragment, plus the stream's broadcaster. The broadcaster's guest star
 * session fields are fetched only when a boolean variable enables them. All five arguments are
 * bound to operation variables, and one of them is bound under a different name. The lists are
 * declared innermost first, so each is initialized before it is embedded.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GuestStarSessionDetailsFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RecommendedStreamsConnection
import tv.twitch.gql.type.RecommendedStreamsEdge
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

public object RecommendedStreamsForUserQuerySelections {
  /**
   * The User fragment has a condition on includeGuestStarSessionDetails with inverted set to
   * false, so its selections are included only when that variable is true. When the variable is
   * false, only __typename is fetched for the broadcaster.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).condition(listOf(
      CompiledCondition(
        name = "includeGuestStarSessionDetails",
        inverted = false
      )
    )).selections(GuestStarSessionDetailsFragmentSelections.__root)
    .build()
  )

  /**
   * __typename is selected so the Stream fragment can be matched against the node's type.
   * broadcaster is a nullable field that sits outside the fragment.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(StreamModelWithFreeformTagsFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster)
    .build()
  )

  /**
   * node is nullable but trackingID is non-null, so an edge can carry a tracking ID even when its
   * stream is null.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Stream.type
    ).selections(__node)
    .build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * edges is a nullable list of non-null edges, so readers must treat a null list and an empty
   * list as separate cases.
   */
  private val __recommendedStreams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RecommendedStreamsEdge.type.notNull().list()
    ).selections(__edges)
    .build()
  )

  /**
   * The argument recRequestID is bound to the variable named recID, not recRequestID. The other
   * four arguments use matching variable names, and none of the five is a literal.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recommendedStreams",
      type = RecommendedStreamsConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "context",
        value = CompiledVariable("context")
      ).build(),
      CompiledArgument.Builder(
        name = "filters",
        value = CompiledVariable("filters")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build(),
      CompiledArgument.Builder(
        name = "location",
        value = CompiledVariable("location")
      ).build(),
      CompiledArgument.Builder(
        name = "recRequestID",
        value = CompiledVariable("recID")
      ).build()
    )).selections(__recommendedStreams)
    .build()
  )
}
