/*
 * Describes a GraphQL mutation that follows a game by its ID and models the reply, which returns
 * the followed game. The mutation supplies its ID, text and name from the companion and writes
 * gameID via FollowGameMutation_VariablesAdapter. It parses the response through
 * FollowGameMutation_ResponseAdapter into Data, FollowGame and Game, whose gameModelFragment holds
 * the fields of GameModelFragment. Each type compares by value over all its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.FollowGameMutation_ResponseAdapter
import tv.twitch.gql.adapter.FollowGameMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.FollowGameMutationSelections

class FollowGameMutation(
  val gameID: String
) : Mutation<FollowGameMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Serializes gameID as $gameID; the document nests it into an inline input object, so no input
   * type is built on this side.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = FollowGameMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FollowGameMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at "data" of the schema's Mutation type, not Query, matching the
   * operation keyword in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(FollowGameMutationSelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowGameMutation) return false

    return gameID == other.gameID
  }

  override fun hashCode(): Int = gameID.hashCode()

  override fun toString(): String = "FollowGameMutation(gameID=$gameID)"

  /**
   * followGame is nullable, so callers must check it before reading game, which is itself
   * nullable.
   */
  class Data(
    val followGame: FollowGame?
  ) : Mutation.Data {
    override fun toString(): String = "Data(followGame=$followGame)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return followGame == other.followGame
    }

    override fun hashCode(): Int = followGame.hashCode()
  }

  class FollowGame(
    val game: Game?
  ) {
    override fun toString(): String = "FollowGame(game=$game)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FollowGame) return false

      return game == other.game
    }

    override fun hashCode(): Int = game.hashCode()
  }

  /**
   * Fields from GameModelFragment sit in gameModelFragment rather than on Game, so two Games are
   * equal only when __typename and every fragment field match.
   */
  class Game(
    val __typename: String,
    val gameModelFragment: GameModelFragment
  ) {
    override fun toString(): String =
        """Game(__typename=$__typename, gameModelFragment=$gameModelFragment)"""

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false

      if (__typename != other.__typename) return false
      if (gameModelFragment != other.gameModelFragment) return false
      return true
    }

    /**
     * Worked example: a __typename hashing to 5 with a fragment hashing to 2 yields 31*5+2 = 157.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + gameModelFragment.hashCode()
      return result
    }
  }

  companion object {
    const val OPERATION_ID: String = "671f1be9cf7fa41150127291e30a19c2b462342b9f2333d7892c954a50fc0b7a"

    /**
     * Requests game fields at fixed sizes: box art 285 by 380, cover 1600 by 240, and at most five
     * content tags aliased as gameTags, each expanded through TagModelFragment.
     */
    val OPERATION_DOCUMENT: String = """mutation FollowGameMutation(${'$'}gameID: ID!) { followGame(input: { gameID: ${'$'}gameID } ) { game { __typename ...GameModelFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"""

    const val OPERATION_NAME: String = "FollowGameMutation"
  }
}
