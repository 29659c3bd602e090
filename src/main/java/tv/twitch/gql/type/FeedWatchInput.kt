/*
 * Data class for a watch report. The three Optional counts may be left absent, while the other
 * five values are required.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class FeedWatchInput(
  val clipOffset: Optional<Int?>,
  val impressionID: String,
  val interactionReason: WatchInteractionReason,
  val itemID: String,
  val itemType: FeedItemType,
  val muteDurationSeconds: Optional<Int?>,
  val secondsSinceLastWatch: Optional<Int?>,
  val totalSecondsWatched: Int,
)
