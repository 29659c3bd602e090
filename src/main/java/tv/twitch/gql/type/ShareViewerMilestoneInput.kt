/*
 * Channel and milestone IDs are required; messageBody may be absent, null, or set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class ShareViewerMilestoneInput(
  val channelID: String,
  val messageBody: Optional<String?>,
  val milestoneID: String,
)
