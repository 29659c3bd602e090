/*
 * Selects an emote's id, token, setID, modifiers, type and asset type. Every top-level field is
 * nullable, so an emote record may arrive with any of them missing. Modifiers are the only nested
 * object, filled from __modifiers.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteModifier
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PermanentEmoteModifier

object subEmoteFragmentSelections {
  /**
   * Each modifier has a required code string and a required name drawn from the
   * PermanentEmoteModifier enum.
   */
  private val __modifiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = PermanentEmoteModifier.type.notNull()
    ).build()
  )

  /**
   * modifiers is EmoteModifier.type.notNull().list(), which reads as [EmoteModifier!]: the list
   * may be null, but no entry in it can be.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "modifiers",
      type = EmoteModifier.type.notNull().list()
    ).selections(__modifiers).build(),
    CompiledField.Builder(
      name = "type",
      type = EmoteType.type
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = EmoteAssetType.type
    ).build()
  )
}
