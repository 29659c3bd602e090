package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Tracking data for Android payments
 */
data class AndroidPaymentTrackingDataInput(
  val deviceID: Optional<String?> = Optional.Absent,
  val locale: Optional<String?> = Optional.Absent,
)
