/*
 * Defines a GraphQL query for the signed-in user's followed games, with each game expanded through
 * a fragment that adds tags and image URLs. The Apollo runtime sends the request using id,
 * document and name, and serializeVariables writes the optional page size. The reply is parsed by
 * the response adapter into the nested Data, CurrentUser, FollowedGames and Node classes.
 * rootField gives the runtime the selection tree, rooted at the schema's Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.FollowedGamesQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowedGamesQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.FollowedGamesQuerySelections

/**
 * Absent and Present(null) are distinct values for first; the second stands for an explicit null.
 */
data class FollowedGamesQuery(
  val first: Optional<Int?> = Optional.Absent
) : Query<FollowedGamesQuery.Data> {
  override fun id(): String = "3f38e3a0beaa36308c53a626c7fd612a8573f5c63def0504cea56bb07cc2cb20"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FollowedGamesQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = FollowedGamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FollowedGamesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      tv.twitch.gql.type.Query.type)
      .selections(selections = FollowedGamesQuerySelections.__root)
      .build()

  companion object {
    // ${'$'} yields a literal dollar sign, so $first reaches the server rather than being read as
    // Kotlin string interpolation.
    val OPERATION_DOCUMENT: String =
        "query FollowedGamesQuery(${'$'}first: Int) { currentUser { followedGames(first: ${'$'}first) { nodes { __typename ...GameModelFragment } } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }

  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  data class CurrentUser(
    val followedGames: FollowedGames?
  )

  /**
   * Any level from currentUser down to nodes may be null, so callers check each step.
   */
  data class FollowedGames(
    val nodes: List<Node>?
  )

  /**
   * gameModelFragment holds the Game fields selected by the fragment spread, read alongside
   * __typename.
   */
  data class Node(
    val __typename: String,
    val gameModelFragment: GameModelFragment
  )
}
