/*
 * Holds one custom reward as an immutable value implementing Fragment.Data. Required properties
 * are non-null and optional ones are nullable, and five nested classes group the image and limit
 * settings.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment

data class CustomRewardFragment(
  val id: String,
  val backgroundColor: String?,
  val cooldownExpiresAt: String?,
  val cost: Int,
  val defaultImage: DefaultImage,
  val image: Image?,
  val maxPerStreamSetting: MaxPerStreamSetting,
  val maxPerUserPerStreamSetting: MaxPerUserPerStreamSetting,
  val globalCooldownSetting: GlobalCooldownSetting,
  val isEnabled: Boolean,
  val isInStock: Boolean,
  val isPaused: Boolean,
  val isSubOnly: Boolean,
  val isUserInputRequired: Boolean,
  val shouldRedemptionsSkipRequestQueue: Boolean,
  val redemptionsRedeemedCurrentStream: Int?,
  val prompt: String?,
  val title: String,
  val updatedForIndicatorAt: String
) : Fragment.Data {
  /**
   * DefaultImage and Image have the same shape, a __typename beside a
   * CommunityPointsImageFragment, but defaultImage is required while image may be null.
   */
  data class DefaultImage(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment
  )

  data class Image(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment
  )

  /**
   * Each of these three settings classes pairs an isEnabled flag with a non-null Int limit.
   */
  data class MaxPerStreamSetting(
    val isEnabled: Boolean,
    val maxPerStream: Int
  )

  data class MaxPerUserPerStreamSetting(
    val isEnabled: Boolean,
    val maxPerUserPerStream: Int
  )

  data class GlobalCooldownSetting(
    val isEnabled: Boolean,
    val globalCooldownSeconds: Int
  )
}
