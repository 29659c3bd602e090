/*
 * Holds four required autohost settings, three Boolean flags and a strategy value, none of which
 * can be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.AutohostSettingsStrategy

data class AutohostSettingsFragment(
  val enabled: Boolean,
  val teamHost: Boolean,
  val deprioritizeVodcast: Boolean,
  val strategy: AutohostSettingsStrategy,
) : Executable.Data
