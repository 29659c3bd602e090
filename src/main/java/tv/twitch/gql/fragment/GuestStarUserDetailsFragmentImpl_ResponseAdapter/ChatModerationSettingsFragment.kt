/*
 * Holds chat moderation settings: the follower-only and slow-mode durations may be null, while the
 * emote-only and subscriber-only flags are required.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ChatModerationSettingsFragment(
  val followersOnlyDurationMinutes: Int?,
  val isEmoteOnlyModeEnabled: Boolean,
  val slowModeDurationSeconds: Int?,
  val isSubscribersOnlyModeEnabled: Boolean
) : Executable.Data
