/*
 * Describes a GraphQL query for the top tags of one game, looked up by gameId or gameName and
 * capped by limit. The response runs from Data through Game to a list of Tag, each wrapping a
 * TagModelFragment. Apollo writes the three optional arguments with
 * TopTagsForGameQuery_VariablesAdapter, and sends the id() string or OPERATION_DOCUMENT. It then
 * reads the reply with the adapter from adapter(), following the TopTagsForGameQuerySelections
 * layout under the data root. Value equality in every class lets identical requests and responses
 * compare equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.TopTagsForGameQuery_ResponseAdapter
import tv.twitch.gql.adapter.TopTagsForGameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.selections.TopTagsForGameQuerySelections

/**
 * Both lookup keys are optional and are sent together to the game field, so the server decides
 * which to use when both or neither are present.
 */
class TopTagsForGameQuery(
  public val gameId: Optional<String?> = Optional.Absent,
  public val gameName: Optional<String?> = Optional.Absent,
  public val limit: Optional<Int?> = Optional.Absent
) : Query<TopTagsForGameQuery.Data> {
  /**
   * A fixed operation identifier that Apollo can send instead of the document text.
   */
  public override fun id(): String = "c6d1b7b3c1ddff9ebac7ce94c35ed2adac77abaa5a2a76493467fe37c583eecc"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "TopTagsForGameQuery"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    TopTagsForGameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
 }

  public override fun adapter(): Adapter<Data> = TopTagsForGameQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(TopTagsForGameQuerySelections.__root).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TopTagsForGameQuery) return false

    return gameId == other.gameId &&
        gameName == other.gameName &&
        limit == other.limit
  }

  /**
   * Combines gameId, gameName and limit with a factor of 31 per step, so this agrees with equals.
   */
  public override fun hashCode(): Int = (gameId.hashCode() * 31 + gameName.hashCode()) * 31 +
      limit.hashCode()

  override fun toString(): String = "TopTagsForGameQuery(gameId=$gameId, gameName=$gameName, limit=$limit)"

  /**
   * game is nullable, since the lookup may match no game.
   */
  public class Data(
    public val game: Game?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return game == other.game
    }

    override fun hashCode(): Int = game.hashCode()

    override fun toString(): String = "Data(game=$game)"
  }

  /**
   * tags is nullable, so a null list and an empty list are distinct results and compare unequal.
   */
  public class Game(
    public val tags: List<Tag>?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false

      return tags == other.tags
    }

    public override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Game(tags=$tags)"
  }

  /**
   * __typename is kept next to the fragment, so the tag's concrete GraphQL type stays readable
   * after parsing.
   */
  public class Tag(
    public val __typename: String,
    public val tagModelFragment: TagModelFragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false

      return __typename == other.__typename &&
          tagModelFragment == other.tagModelFragment
    }

    public override fun hashCode(): Int = __typename.hashCode() * 31 + tagModelFragment.hashCode()

    override fun toString(): String = "Tag(__typename=$__typename, tagModelFragment=$tagModelFragment)"
  }

  public companion object {
    /**
     * The tag type is fixed to TOP in the document, so callers can vary only the game and the
     * limit.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query TopTagsForGameQuery(\$gameId: ID, \$gameName: String, \$limit: Int) { ga" +
        "me(id: \$gameId, name: \$gameName) { tags(limit: \$limit, tagType: TOP) { __typename ...TagM" +
        "odelFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomat" +
        "ed isLanguageTag localizedDescription scope }"
  }
}
