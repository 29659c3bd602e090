/*
 * Selects an emote set: its id, the emotes in it with their modifiers, and the owning user. Emotes
 * and owner each select __typename and then apply a shared fragment, EmoteFragmentSelections or
 * EmoteOwnerFragmentSelections, only when the type matches.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.EmoteModifier
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object EmoteSetFragmentSelections {
  private val __modifiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * modifiers is selected beside the Emote fragment rather than inside it, so each emote entry
   * carries it regardless of the type check.
   */
  private val __emotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(EmoteFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "modifiers",
      type = EmoteModifier.type.list()
    ).selections(__modifiers).build()
  )

  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(EmoteOwnerFragmentSelections.__root).build()
  )

  /**
   * emotes is [Emote], so both the list and its elements may be null, as may id and owner; an
   * empty or partly null set is a valid result.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "emotes",
      type = Emote.type.list()
    ).selections(__emotes).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build()
  )
}
