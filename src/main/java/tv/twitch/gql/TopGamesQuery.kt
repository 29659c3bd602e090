/*
 * Describes a paged GraphQL query for games that carries the optional first, cursor, tags and
 * options arguments and the typed response tree Data, Games, Edge, Node and OnGame, plus PageInfo.
 * Apollo writes the arguments through serializeVariables. It sends either the id() string or
 * OPERATION_DOCUMENT, then parses the reply with the adapter from adapter(), in the shape that
 * rootField() gives through TopGamesQuerySelections. The document passes cursor as the games
 * field's after argument, so paging means feeding an Edge cursor back while PageInfo.hasNextPage
 * is true. Every class compares by value, so queries with equal arguments are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.TopGamesQuery_ResponseAdapter
import tv.twitch.gql.adapter.TopGamesQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.TopGamesQuerySelections
import tv.twitch.gql.type.GameOptions

/**
 * Each argument defaults to Optional.Absent, which leaves it out of the variables entirely;
 * Optional.Present(null) instead sends an explicit null.
 */
class TopGamesQuery(
  public val first: Optional<Int?> = Optional.Absent,
  public val cursor: Optional<String?> = Optional.Absent,
  tags: Optional<List<String>?> = Optional.Absent,
  public val options: Optional<GameOptions?> = Optional.Absent
) : Query<TopGamesQuery.Data> {
  public val tags: Optional<List<String>?> = tags

  /**
   * A fixed 64-hex-character operation identifier that Apollo can send in place of the full
   * document text.
   */
  public override fun id(): String = "ef8fb110d829ce0ea6baa9feb5d152cea676c403b066497f56f56a604255b65e"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "TopGamesQuery"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    TopGamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
 }

  /**
   * obj() wraps the generated object adapter so it reads the nested JSON object into a Data
   * instance.
   */
  public override fun adapter(): Adapter<Data> = TopGamesQuery_ResponseAdapter.Data.obj()

  /**
   * The compiled selection tree rooted at the Query type; Apollo's normalized cache walks it to
   * store and read fields without reparsing the document.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(TopGamesQuerySelections.__root).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TopGamesQuery) return false

    return first == other.first &&
        cursor == other.cursor &&
        tags == other.tags &&
        options == other.options
  }

  /**
   * Folds the same four fields that equals compares, multiplying by 31 at each step in declaration
   * order, so equal queries always hash equally.
   */
  public override fun hashCode(): Int = ((first.hashCode() * 31 + cursor.hashCode()) * 31 + tags.hashCode()) *
      31 + options.hashCode()

  override fun toString(): String = "TopGamesQuery(first=$first, cursor=$cursor, tags=$tags, options=$options)"

  public class Data(
    public val games: Games?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return games == other.games
    }

    override fun hashCode(): Int = games.hashCode()

    override fun toString(): String = "Data(games=$games)"
  }

  public class Games(
    public val edges: List<Edge>?,
    public val pageInfo: PageInfo
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Games) return false

      return edges == other.edges &&
          pageInfo == other.pageInfo
    }

    public override fun hashCode(): Int = edges.hashCode() * 31 + pageInfo.hashCode()

    override fun toString(): String = "Games(edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * All three fields are nullable, so an edge may lack a cursor or a node, and callers must check
   * before paging or reading game data.
   */
  public class Edge(
    public val cursor: String?,
    public val trackingID: String?,
    public val node: Node?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      return cursor == other.cursor &&
          trackingID == other.trackingID &&
          node == other.node
    }

    public override fun hashCode(): Int = (cursor.hashCode() * 31 + trackingID.hashCode()) * 31 +
        node.hashCode()

    override fun toString(): String = "Edge(cursor=$cursor, trackingID=$trackingID, node=$node)"
  }

  public class Node(
    public val __typename: String,
    public val onGame: OnGame
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename &&
          onGame == other.onGame
    }

    public override fun hashCode(): Int = __typename.hashCode() * 31 + onGame.hashCode()

    override fun toString(): String = "Node(__typename=$__typename, onGame=$onGame)"
  }

  /**
   * Holds the game fields selected through the inline fragment on Game, wrapped as a
   * GameModelFragment.
   */
  public class OnGame(
    public val __typename: String,
    public val gameModelFragment: GameModelFragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnGame) return false

      return __typename == other.__typename &&
          gameModelFragment == other.gameModelFragment
    }

    public override fun hashCode(): Int = __typename.hashCode() * 31 + gameModelFragment.hashCode()

    override fun toString(): String = "OnGame(__typename=$__typename, gameModelFragment=$gameModelFragment)"
  }

  /**
   * Only hasNextPage is selected, so a caller learns whether more pages exist but must take the
   * cursor from the last Edge.
   */
  public class PageInfo(
    public val hasNextPage: Boolean
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      return hasNextPage == other.hasNextPage
    }

    public override fun hashCode(): Int = hasNextPage.hashCode()

    override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage)"
  }

  public companion object {
    /**
     * The getter rebuilds the string on each read. Both fragments are included because
     * GameModelFragment spreads TagModelFragment inside gameTags. It also fixes the box art at
     * 285x380, the cover at 1600x240 and gameTags at 5 CONTENT tags.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query TopGamesQuery(\$first: Int, \$cursor: Cursor, \$tags: [String!], \$options: GameOptions) { games(first: \$first, after: \$cursor, tags: \$tags, options: \$options)" +
        " { edges { cursor trackingID node { __typename ... on Game { __typename ..." +
        "GameModelFragment } } } pageInfo { hasNextPage } } }  fragment TagModelFragment on Tag { i" +
        "d localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment" +
        " GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount disp" +
        "layName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tag" +
        "Type: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
