/*
 * Input where channelID is required and the four stream settings default to Absent, so only set
 * ones are sent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class UpdateVideoStreamSettingsInput(
  val channelID: String,
  val delaySeconds: Optional<Int?> = Optional.Absent,
  val isLowLatency: Optional<Boolean?> = Optional.Absent,
  val shouldArchiveVODs: Optional<Boolean?> = Optional.Absent,
  val shouldShowDisconnectSlate: Optional<Boolean?> = Optional.Absent,
)
