/*
 * Immutable model of two optional fields: an isDefault flag and a notification string.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class LiveUpNotificationFragment(
  val isDefault: Boolean?,
  val liveUpNotification: String?,
) : Executable.Data
