/*
 * Describes one feature card as immutable values implementing Fragment.Data. Only type is
 * required, and every asset property is nullable, so a card may carry any mix of assets or none.
 * The nested classes mirror the JSON objects the matching adapter reads.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment
import tv.twitch.gql.type.CreatorHomeErrorCode

data class FeatureCreatorHomeCardFragment(
  val type: String,
  val featureCompletionState: String?,
  val emoteAssets: EmoteAssets?,
  val badgeAsset: BadgeAsset?,
  val loyaltyBadgeAsset: LoyaltyBadgeAsset?,
  val videoAsset: VideoAsset?,
  val communityPointsSettingsAsset: CommunityPointsSettingsAsset?,
  val customRewardAsset: CustomRewardAsset?,
  val communityGoalAsset: CommunityGoalAsset?,
  val streamScheduleAsset: StreamScheduleAsset?,
  val availableEmoteSlots: String?,
  val error: Error?
) : Fragment.Data {
  /**
   * EmoteAssets, CustomRewardAsset and CommunityGoalAsset each pair __typename with another
   * fragment built from the same JSON object.
   */
  data class EmoteAssets(
    val __typename: String,
    val subEmoteFragment: SubEmoteFragment
  )

  data class BadgeAsset(
    val id: String,
    val imageURL: String
  )

  data class LoyaltyBadgeAsset(
    val id: String,
    val image4xURL: String?
  )

  data class VideoAsset(
    val id: String,
    val previewThumbnailURL: String
  )

  data class CommunityPointsSettingsAsset(
    val image: Image?
  )

  data class Image(
    val url2x: String?
  )

  data class CustomRewardAsset(
    val __typename: String,
    val customRewardFragment: CustomRewardFragment
  )

  data class CommunityGoalAsset(
    val __typename: String,
    val communityGoalItemFragment: CommunityGoalItemFragment
  )

  /**
   * Time values such as startAt and endAt are kept as String. id, isCancelled, startAt and title
   * are the required properties.
   */
  data class StreamScheduleAsset(
    val id: String,
    val isCancelled: Boolean,
    val endAt: String?,
    val startAt: String,
    val title: String,
    val firstOccurrenceDate: String?,
    val repeatEndsAfterCount: String?,
    val categories: List<Category>?,
    val cancelledUntil: String?,
    val reminderCount: String?
  )

  data class Category(
    val id: String,
    val displayName: String,
    val boxArtURL: String?,
    val name: String
  )

  /**
   * code is a non-null CreatorHomeErrorCode, so every Error carries one.
   */
  data class Error(
    val code: CreatorHomeErrorCode
  )
}
