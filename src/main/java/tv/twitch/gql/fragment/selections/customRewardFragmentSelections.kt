/*
 * Lists the fields a custom reward fragment selects. Scalar fields sit directly in `__root`, and
 * each object-typed field is paired with a private sub-list naming what to read inside it. The
 * private lists are declared above `__root` so they already hold their entries when `__root` is
 * built from them. Each type's nullability states whether a null value is accepted for that field.
 * Changing a notNull here therefore changes what the client will accept in a response.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CommunityPointsCustomRewardGlobalCooldownSetting
import tv.twitch.gql.type.CommunityPointsCustomRewardMaxPerStreamSetting
import tv.twitch.gql.type.CommunityPointsCustomRewardMaxPerUserPerStreamSetting
import tv.twitch.gql.type.CommunityPointsImage
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time

object customRewardFragmentSelections {
  /**
   * `__defaultImage` and `__image` hold the same two entries but are kept as separate lists, one
   * per parent field. Each reads `__typename` and then applies the CommunityPointsImage fragment,
   * whose fields live in CommunityPointsImageFragmentSelections.
   */
  private val __defaultImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsImage",
      possibleTypes = listOf("CommunityPointsImage")
    ).selections(CommunityPointsImageFragmentSelections.__root).build()
  )

  /**
   * Used by the nullable `image` field; when image comes back null, none of these selections is
   * read for it.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsImage",
      possibleTypes = listOf("CommunityPointsImage")
    ).selections(CommunityPointsImageFragmentSelections.__root).build()
  )

  /**
   * Each of the three setting lists pairs a non-null `isEnabled` flag with a non-null Int limit
   * whose name differs per setting: maxPerStream, maxPerUserPerStream and globalCooldownSeconds.
   * The limit is therefore present even when the flag is false.
   */
  private val __maxPerStreamSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPerStream",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __maxPerUserPerStreamSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPerUserPerStream",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __globalCooldownSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "globalCooldownSeconds",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * backgroundColor, cooldownExpiresAt, image, redemptionsRedeemedCurrentStream and prompt are
   * nullable; every other entry is notNull. Of the two image fields, only defaultImage is
   * guaranteed present. The three setting fields are objects that must be present, each read
   * through its own two-field list above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cooldownExpiresAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "cost",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defaultImage",
      type = CommunityPointsImage.type.notNull()
    ).selections(__defaultImage).build(),
    CompiledField.Builder(
      name = "image",
      type = CommunityPointsImage.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "maxPerStreamSetting",
      type = CommunityPointsCustomRewardMaxPerStreamSetting.type.notNull()
    ).selections(__maxPerStreamSetting).build(),
    CompiledField.Builder(
      name = "maxPerUserPerStreamSetting",
      type = CommunityPointsCustomRewardMaxPerUserPerStreamSetting.type.notNull()
    ).selections(__maxPerUserPerStreamSetting).build(),
    CompiledField.Builder(
      name = "globalCooldownSetting",
      type = CommunityPointsCustomRewardGlobalCooldownSetting.type.notNull()
    ).selections(__globalCooldownSetting).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInStock",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPaused",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubOnly",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isUserInputRequired",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldRedemptionsSkipRequestQueue",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "redemptionsRedeemedCurrentStream",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "prompt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedForIndicatorAt",
      type = Time.type.notNull()
    ).build()
  )
}
