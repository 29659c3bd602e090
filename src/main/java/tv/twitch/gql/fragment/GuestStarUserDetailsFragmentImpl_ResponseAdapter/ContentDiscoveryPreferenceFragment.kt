/*
 * Holds the discovery-preference fragment as immutable data: a required id, an optional list of
 * options each with a type, name and blocked flag, and an optional preview-blur setting.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.DiscoveryPreferenceType

data class ContentDiscoveryPreferenceFragment(
  val id: String,
  val options: List<Option>?,
  val previewBlur: PreviewBlur?
) : Executable.Data {
  data class Option(
    val type: DiscoveryPreferenceType,
    val name: String,
    val isBlocked: Boolean
  )

  data class PreviewBlur(
    val name: String,
    val isEnabled: Boolean,
    val description: String
  )
}
