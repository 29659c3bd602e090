/*
 * Raid settings mutation arguments: only userID is required, and every other field defaults to
 * Absent and is omitted. Setting just maxViewers sends only userID and maxViewers.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class UpdateRaidSettingsInput(
  val incomingRaidsPolicy: Optional<IncomingRaidsPolicy?> = Optional.Absent,
  val isAllowingRaids: Optional<Boolean?> = Optional.Absent,
  val maxViewers: Optional<Int?> = Optional.Absent,
  val minAccountAgeDays: Optional<Int?> = Optional.Absent,
  val minViewers: Optional<Int?> = Optional.Absent,
  val raidFilterGroups: Optional<RaidFilterGroupsInput?> = Optional.Absent,
  val userID: String,
)
