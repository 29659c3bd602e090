/*
 * Selects a user's drop-reward record: a connection flag, the last award time as a string, a total
 * count, and a required benefit. The benefit selects its id, name, image and account-link URLs,
 * plus an optional game reduced to its id and name. __game feeds __benefit, which feeds __root,
 * matching their declaration order.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DropBenefit
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object inventoryUserDropRewardSelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * game is the only nullable field, so a benefit with no game still fits this shape. The two URL
   * strings are declared non-null.
   */
  private val __benefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledField.Builder(
      name = "imageAssetURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accountLinkURL",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All four fields are non-null. lastAwardedAt is a plain string rather than the Time scalar, so
   * any date parsing happens outside this selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isConnected",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastAwardedAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "benefit",
      type = DropBenefit.type.notNull()
    ).selections(__benefit).build()
  )
}
