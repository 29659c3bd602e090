/*
 * Holds redemption arguments; prompt and textInput are Optional, so callers can leave them Absent
 * instead of sending a value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class RedeemCommunityPointsCustomRewardInput(
  val channelID: String,
  val cost: Int,
  val prompt: Optional<String?>,
  val rewardID: String,
  val textInput: Optional<String?>,
  val title: String,
  val transactionID: String,
)
