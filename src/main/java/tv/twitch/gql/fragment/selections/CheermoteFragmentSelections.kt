/*
 * Declares the compiled selection set for a cheermote fragment: its id, prefix and type, the list
 * of tiers and an optional sponsored campaign. The private lists for tiers, campaign thresholds
 * and the viewer's self edge come first. A Kotlin object initialises its properties top to bottom,
 * campaign reads thresholds and self, and root reads tiers and campaign, so a list moved below its
 * user would be null when read.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CheermoteCampaign
import tv.twitch.gql.type.CheermoteCampaignSelfEdge
import tv.twitch.gql.type.CheermoteCampaignThreshold
import tv.twitch.gql.type.CheermoteTier
import tv.twitch.gql.type.CheermoteType
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object CheermoteFragmentSelections {
  /**
   * One entry per tier: its bit amount and whether that tier may be shown in the bits card, both
   * required.
   */
  private val __tiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bits",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canShowInBitsCard",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Per campaign threshold: a float match percentage and the minimum bits needed to reach it.
   */
  private val __thresholds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "matchedPercent",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minimumBits",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Fields on the viewer's edge to the campaign; both are required, but the edge itself is
   * nullable in the campaign list.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bitsUsed",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canBeSponsored",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * bitsTotal and bitsUsed may be null, while the campaign's other scalars are non-null.
   * Thresholds is typed notNull().list().notNull(), so neither the list nor any element may be
   * null, though an empty list fits.
   */
  private val __campaign: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bitsTotal",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bitsUsed",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "minimumBitsAmount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "brandImageURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "brandName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userLimit",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thresholds",
      type = CheermoteCampaignThreshold.type.notNull().list().notNull()
    ).selections(__thresholds).build(),
    CompiledField.Builder(
      name = "self",
      type = CheermoteCampaignSelfEdge.type
    ).selections(__self).build()
  )

  /**
   * Tiers uses the same non-null list of non-null items. Campaign has no notNull, so cheermotes
   * without a sponsor carry null there.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prefix",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CheermoteType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiers",
      type = CheermoteTier.type.notNull().list().notNull()
    ).selections(__tiers).build(),
    CompiledField.Builder(
      name = "campaign",
      type = CheermoteCampaign.type
    ).selections(__campaign).build()
  )
}
