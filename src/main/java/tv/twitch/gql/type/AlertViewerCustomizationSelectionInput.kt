package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * input type for selecting an AlertViewerCustomizations variant for a given channel
 */
data class AlertViewerCustomizationSelectionInput(
  val alertSetID: String,
  val channelID: String,
  val image: Optional<AlertViewerChatNotificationImageInput?>,
  val sound: Optional<AlertViewerChatNotificationSoundInput?>,
  val sourceAlertViewerCustomizationID: String,
)
