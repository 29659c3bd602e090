/*
 * Input of optional selection signals in which every field defaults to Optional.Absent, so unset
 * values are left out of the request instead of being sent as null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class SelectionSignals(
  val dsaPastActivity: Optional<String?> = Optional.Absent,
  val dsaVersion: Optional<Int?> = Optional.Absent,
  val isShownBasedOffUserDsaContext: Optional<Boolean?> = Optional.Absent,
  val isShownBasedOffUserDsaLocation: Optional<Boolean?> = Optional.Absent
)
