/*
 * Input naming a badge set and a channel, where the badge set version may be absent or null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class SelectChannelBadgeInput(
  val badgeSetID: String,
  val badgeSetVersion: Optional<String?>,
  val channelID: String
)
