/*
 * Input for the prediction-settings mutation; both fields default to Absent, so unset ones are
 * left out.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class UpdateUserPredictionSettingsInput(
  val hasAcceptedTOS: Optional<Boolean?> = Optional.Absent,
  val isTemporaryChatBadgeEnabled: Optional<Boolean> = Optional.Absent,
)
