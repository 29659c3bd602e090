/*
 * Models an optional restriction whose optional list of exemptions gives each exemption a type and
 * optional start and end strings.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ResourceRestrictionExemptionType

data class AllAccessPassChannelRestrictionFragment(
  val restriction: Restriction?
) : Executable.Data {
  data class Restriction(
    val exemptions: List<Exemption>?
  )

  data class Exemption(
    val startsAt: String?,
    val endsAt: String?,
    val type: ResourceRestrictionExemptionType
  )
}
