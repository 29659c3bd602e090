/*
 * Input naming a global badge set, with an optional, nullable version.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class SelectGlobalBadgeInput(
  val badgeSetID: String,
  val badgeSetVersion: Optional<String?>
)
