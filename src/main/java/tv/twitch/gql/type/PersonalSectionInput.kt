/*
 * Personal section request input where sectionInputs is required, and the channel name and
 * recommendation context default to Absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class PersonalSectionInput(
  val contextChannelName: Optional<String?> = Optional.Absent,
  val recommendationContext: Optional<RecommendationsContext?> = Optional.Absent,
  val sectionInputs: List<PersonalSectionType>,
) {
}
