/*
 * Input for five subscription display settings; each defaults to Absent, so callers send only the
 * fields they set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class UpdateUserSubscriptionSettingsInput(
  val giftsInFollowedChannelsOnly: Optional<Boolean?> = Optional.Absent,
  val isBadgeModifierHidden: Optional<Boolean?> = Optional.Absent,
  val isFounderBadgesHidden: Optional<Boolean?> = Optional.Absent,
  val isGiftCountHidden: Optional<Boolean?> = Optional.Absent,
  val isSubscriptionStatusHidden: Optional<Boolean?> = Optional.Absent,
)
