/*
 * Defines a GraphQL query that looks up one game by an optional name and returns its fields
 * through GameModelFragment. serializeVariables passes the name variable to
 * GameQuery_VariablesAdapter. adapter() parses the response into Data holding a nullable Game, and
 * rootField() gives the matching selection tree. The query and its results compare and hash by
 * value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.GameQuery_ResponseAdapter
import tv.twitch.gql.adapter.GameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.GameQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks", "LocalVariableName")
/**
 * name defaults to Optional.Absent. The document declares $name as a nullable String, so
 * Present(null) is also a valid value.
 */
class GameQuery(
  val name: Optional<String?> = Optional.Absent,
) : Query<GameQuery.Data> {
  override fun adapter(): Adapter<Data> = GameQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "369ad93cd926abb6061fc6b8146ce9694008738648475d058c62212c01917fff"

  /**
   * Returns the operation name "Game". This is separate from the name property, which holds the
   * query variable.
   */
  override fun name(): String = "Game"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      GameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Builds a new CompiledField on each call from GameQuerySelections. Those selections must match
   * the document's fields.
   */
  override fun rootField(): CompiledField {
    val __root = CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
        )
          .selections(GameQuerySelections.__root)
          .build()
    return __root
  }

  /**
   * game is nullable, so a lookup can yield Data with no Game.
   */
  class Data(
    val game: Game?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return game == other.game
    }

    override fun hashCode(): Int = game.hashCode()

    override fun toString(): String = "Data(game=$game)"
  }

  class Game(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      return __typename == other.__typename &&
          gameModelFragment == other.gameModelFragment
    }

    /**
     * Combines __typename and the fragment's hash as 31*a+b. For example, a=1 and b=2 gives 33.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + gameModelFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Game(__typename=$__typename, gameModelFragment=$gameModelFragment)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameQuery) return false
    // Compares the Optional itself, so Absent and Present(null) count as different queries.
    return name == other.name
  }

  override fun hashCode(): Int = name.hashCode()

  override fun toString(): String = "GameQuery(name=$name)"

  companion object {
    /**
     * The document fixes boxArtURL at 285 by 380 and coverURL at 1600 by 240. It limits the
     * gameTags alias to 5 CONTENT tags, each read through TagModelFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Game(${'$'}name: String) { game(name: ${'$'}name) { __typename ...GameModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
