package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for single feed interaction
 */
data class FeedInteractionInput(
  val feedBlockInput: Optional<FeedBlockInput?> = Optional.Absent,
  /**
   * completion event
   */
  val feedCompletionInput: Optional<FeedCompletionInput?> = Optional.Absent,
  val feedDisableNotificationInput: Optional<FeedDisableNotificationInput?> = Optional.Absent,
  val feedDislikeInput: Optional<FeedDislikeInput?> = Optional.Absent,
  val feedEnableNotificationInput: Optional<FeedEnableNotificationInput?> = Optional.Absent,
  val feedFollowInput: Optional<FeedFollowInput?> = Optional.Absent,
  /**
   * impression event
   */
  val feedImpressionInput: Optional<FeedImpressionInput?> = Optional.Absent,
  /**
   * Interaction type for the item
   */
  val feedInteractionType: FeedInteractionType,
  val feedLikeInput: Optional<FeedLikeInput?> = Optional.Absent,
  /**
   * Navigate into channel
   */
  val feedNavChannelInput: Optional<FeedNavChannelInput?> = Optional.Absent,
  /**
   * Navigate into livestream
   */
  val feedNavLivestreamInput: Optional<FeedNavLivestreamInput?> = Optional.Absent,
  val feedNotInterestedInput: Optional<FeedNotInterestedInput?> = Optional.Absent,
  /**
   * pause event
   */
  val feedPauseInput: Optional<FeedPauseInput?> = Optional.Absent,
  val feedReportInput: Optional<FeedReportInput?> = Optional.Absent,
  val feedShareInput: Optional<FeedShareInput?> = Optional.Absent,
  val feedSwitchLocationInput: Optional<FeedSwitchLocationInput?> = Optional.Absent,
  val feedUndislikeInput: Optional<FeedUndislikeInput?> = Optional.Absent,
  val feedUnfollowInput: Optional<FeedUnfollowInput?> = Optional.Absent,
  val feedUnlikeInput: Optional<FeedUnlikeInput?> = Optional.Absent,
  /**
   * unpause event
   */
  val feedUnpauseInput: Optional<FeedUnpauseInput?> = Optional.Absent,
  /**
   * watch event
   */
  val feedWatchInput: Optional<FeedWatchInput?> = Optional.Absent,
  /**
   * ID for this interaction
   */
  val interactionID: String,
  /**
   * The sequence number of the interaction for the session
   */
  val sessionSequenceNumber: Optional<Int?> = Optional.Absent,
  /**
   * When the interaction happened
   */
  val timestamp: Optional<String?> = Optional.Absent,
)
