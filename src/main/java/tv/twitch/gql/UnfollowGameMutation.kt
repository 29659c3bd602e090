/*
 * Describes a GraphQL mutation that unfollows one game, given its gameID, and reads the game back
 * through GameModelFragment. The document nests gameID inside an inline input object. It also
 * appends the GameModelFragment and TagModelFragment definitions, because the query spreads the
 * first and the first spreads the second. adapter() parses the reply into Data, then a nullable
 * UnfollowGame, then a nullable Game, so callers must check for null at both of those levels
 * before reaching the fragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UnfollowGameMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnfollowGameMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.UnfollowGameMutationSelections

/**
 * Mutation to unfollow a game
 */
public class UnfollowGameMutation(
  public val gameID: String,
) : Mutation<UnfollowGameMutation.Data> {
  /**
   * Returns a constant hex string that is independent of gameID.
   */
  public override fun id(): String =
      "ce0b1c0a7a640a693127465cc61af20be3757430525808bae8160af26c2b8361"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UnfollowGameMutation"

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      UnfollowGameMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Builds the field tree under the mutation root from the generated selections. The name "data"
   * and the root Mutation type are the same in every operation shown, and only the selections
   * differ.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(selections = UnfollowGameMutationSelections.__root).build()
  }

  public override fun adapter(): Adapter<Data> =
      UnfollowGameMutation_ResponseAdapter.Data.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnfollowGameMutation) return false
    // gameID is the only state, so it alone decides equality and hashCode.
    if (gameID != other.gameID) return false
    return true
  }

  public override fun hashCode(): Int = gameID.hashCode()

  public override fun toString(): String = """UnfollowGameMutation(gameID=${gameID})"""

  public class Data(
    public val unfollowGame: UnfollowGame?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (unfollowGame != other.unfollowGame) return false
      return true
    }

    public override fun hashCode(): Int = unfollowGame.hashCode()

    public override fun toString(): String = """Data(unfollowGame=${unfollowGame})"""
  }

  public class UnfollowGame(
    public val game: Game?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnfollowGame) return false
      if (game != other.game) return false
      return true
    }

    public override fun hashCode(): Int = game.hashCode()

    public override fun toString(): String = """UnfollowGame(game=${game})"""
  }

  /**
   * Keeps __typename next to the fragment fields because the document requests __typename
   * alongside ...GameModelFragment. Both are non-null once a Game exists.
   */
  public class Game(
    public val __typename: String,
    public val gameModelFragment: GameModelFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      if (__typename != other.__typename) return false
      if (gameModelFragment != other.gameModelFragment) return false
      return true
    }

    /**
     * Combines both fields with a factor of 31. For example, a __typename hash of 5 and a fragment
     * hash of 2 give 31 * 5 + 2 = 157. Int overflow wraps silently.
     */
    public override fun hashCode(): Int = 31 * __typename.hashCode() + gameModelFragment.hashCode()

    public override fun toString(): String = """Game(__typename=${__typename}, gameModelFragment=${gameModelFragment})"""
  }

  public companion object {
    /**
     * The fragment requests box art at 285 by 380, a cover at 1600 by 240 and at most 5 CONTENT
     * tags under the alias gameTags. Each tag is read through TagModelFragment.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UnfollowGameMutation(\$gameID: ID!) { unfollowGame(input: { gameID: \$gameID } ) { game { __typename ...GameModelFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
