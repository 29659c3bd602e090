/*
 * Describes the fields read for a feature card on a creator home screen: a type string, an
 * optional completion state, one optional asset field per kind of feature, an available emote
 * slots string and an optional error code. Each asset field has its own private nested list; some
 * hand off to shared fragments behind a __typename check, others pick a few scalars directly. All
 * those lists sit above __root because it reads them and object properties initialize in order,
 * and __image likewise sits above __communityPointsSettingsAsset, which reads it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.CommunityPointsChannelSettings
import tv.twitch.gql.type.CommunityPointsCommunityGoal
import tv.twitch.gql.type.CommunityPointsCustomReward
import tv.twitch.gql.type.CommunityPointsImage
import tv.twitch.gql.type.CreatorHomeError
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.LoyaltyBadge
import tv.twitch.gql.type.ScheduleSegment
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.VideoAsset

object FeatureCreatorHomeCardFragmentSelections {
  /**
   * The emote asset applies subEmoteFragmentSelections only when the returned __typename is Emote.
   */
  private val __emoteAssets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(subEmoteFragmentSelections.__root).build()
  )

  /**
   * The badge asset keeps just its non-null id and image URL, with no nested fragment.
   */
  private val __badgeAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * image4xURL is nullable even though id is not, so a loyalty badge can arrive without an image.
   */
  private val __loyaltyBadgeAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image4xURL",
      type = GraphQLString.type
    ).build()
  )

  /**
   * previewThumbnailURL is requested at a fixed 90 by 60 size through constant arguments; it is
   * non-null, so under GraphQL null rules a null from the server nulls out the nullable videoAsset
   * field instead.
   */
  private val __videoAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "previewThumbnailURL",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("height", 60).build(),
      CompiledArgument.Builder("width", 90).build()
    )).build()
  )

  /**
   * Only the nullable url2x of the community points image is read.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url2x",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The settings asset selects nothing but its optional image, so its whole content may reduce to
   * a null url2x.
   */
  private val __communityPointsSettingsAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "image",
      type = CommunityPointsImage.type
    ).selections(__image).build()
  )

  /**
   * Custom reward fields come from customRewardFragmentSelections and apply only when __typename
   * equals CommunityPointsCustomReward.
   */
  private val __customRewardAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsCustomReward",
      possibleTypes = listOf("CommunityPointsCustomReward")
    ).selections(customRewardFragmentSelections.__root).build()
  )

  /**
   * Same pattern for the community goal, delegating to CommunityGoalItemFragmentSelections.
   */
  private val __communityGoalAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsCommunityGoal",
      possibleTypes = listOf("CommunityPointsCommunityGoal")
    ).selections(CommunityGoalItemFragmentSelections.__root).build()
  )

  /**
   * Each schedule category asks for box art at 144 by 192, a different argument set from the 285
   * by 380 in GameModelFragmentSelections, so the cache keeps them as separate fields on the same
   * Game.
   */
  private val __categories: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boxArtURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 144).build(),
      CompiledArgument.Builder("height", 192).build()
    )).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * startAt is a non-null Time while endAt is an optional Time; repeatEndsAfterCount and
   * reminderCount are read as nullable strings, not integers.
   */
  private val __streamScheduleAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCancelled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "firstOccurrenceDate",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "repeatEndsAfterCount",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "categories",
      type = Game.type.notNull().list()
    ).selections(__categories).build(),
    CompiledField.Builder(
      name = "cancelledUntil",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "reminderCount",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the non-null error code is read; the error object itself is optional in __root.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreatorHomeErrorCode.type.notNull()
    ).build()
  )

  /**
   * Every asset field is a nullable single object with its own selection list, so any combination
   * of them may come back null; only type is always present.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "featureCompletionState",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "emoteAssets",
      type = Emote.type
    ).selections(__emoteAssets).build(),
    CompiledField.Builder(
      name = "badgeAsset",
      type = Badge.type
    ).selections(__badgeAsset).build(),
    CompiledField.Builder(
      name = "loyaltyBadgeAsset",
      type = LoyaltyBadge.type
    ).selections(__loyaltyBadgeAsset).build(),
    CompiledField.Builder(
      name = "videoAsset",
      type = VideoAsset.type
    ).selections(__videoAsset).build(),
    CompiledField.Builder(
      name = "communityPointsSettingsAsset",
      type = CommunityPointsChannelSettings.type
    ).selections(__communityPointsSettingsAsset).build(),
    CompiledField.Builder(
      name = "customRewardAsset",
      type = CommunityPointsCustomReward.type
    ).selections(__customRewardAsset).build(),
    CompiledField.Builder(
      name = "communityGoalAsset",
      type = CommunityPointsCommunityGoal.type
    ).selections(__communityGoalAsset).build(),
    CompiledField.Builder(
      name = "streamScheduleAsset",
      type = ScheduleSegment.type
    ).selections(__streamScheduleAsset).build(),
    CompiledField.Builder(
      name = "availableEmoteSlots",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CreatorHomeError.type
    ).selections(__error).build()
  )
}
