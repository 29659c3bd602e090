/*
 * Holds payment tracking identifiers and a one-click flag as an input value; any field left at
 * Optional.Absent is omitted from the request rather than sent as null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class PaymentSession(
  val checkoutSessionID: Optional<String?> = Optional.Absent,
  val deviceID: Optional<String?> = Optional.Absent,
  val isOneClick: Optional<Boolean?> = Optional.Absent,
  val localStorageDeviceID: Optional<String?> = Optional.Absent,
  val offerSessionID: Optional<String?> = Optional.Absent,
  val pageSessionID: Optional<String?> = Optional.Absent,
  val tabSessionID: Optional<String?> = Optional.Absent,
) {
}
