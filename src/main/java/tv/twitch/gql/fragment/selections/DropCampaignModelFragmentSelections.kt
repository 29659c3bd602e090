/*
 * Describes the fields read for a drop campaign: identity, links, time window and status at the
 * top, with four small nested selection lists for its game, owner, self edge and summary. The
 * nested lists are private and read by __root, so they must be declared above it because object
 * properties initialize in order. Only self is a non-null object; game, owner and summary may be
 * null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DropCampaignSelfEdge
import tv.twitch.gql.type.DropCampaignStatus
import tv.twitch.gql.type.DropCampaignSummary
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object DropCampaignModelFragmentSelections {
  /**
   * boxArtURL takes fixed arguments width 285 and height 380; Apollo's cache keys a field by its
   * arguments, so this entry matches the identical request in GameModelFragmentSelections but not
   * box art asked for at another size, such as 144 by 192.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boxArtURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 285).build(),
      CompiledArgument.Builder("height", 380).build()
    )).build()
  )

  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isAccountConnected",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPermanentlyDismissible",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * startAt and endAt are read as non-null plain strings here, not the Time scalar used in the
   * creator home schedule selection.
   */
  val __root: List<CompiledSelection> = listOf(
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
      name = "owner",
      type = User.type
    ).selections(__owner).build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accountLinkURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "detailsURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = DropCampaignStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = DropCampaignSelfEdge.type.notNull()
    ).selections(__self).build(),
    CompiledField.Builder(
      name = "summary",
      type = DropCampaignSummary.type
    ).selections(__summary).build()
  )
}
