/*
 * Groups optional client fields that each default to Optional.Absent, so Apollo leaves an unset
 * field out, while Optional.Present(null) sends an explicit null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class ClientInput(
  val channel: Optional<String?> = Optional.Absent,
  val deviceType: Optional<String?> = Optional.Absent,
  val locale: Optional<String?> = Optional.Absent,
  val sessionIDValue: Optional<String?> = Optional.Absent,
  val theme: Optional<String?> = Optional.Absent,
  val ttContent: Optional<String?> = Optional.Absent,
  val ttMedium: Optional<String?> = Optional.Absent,
  val version: Optional<String?> = Optional.Absent,
)
