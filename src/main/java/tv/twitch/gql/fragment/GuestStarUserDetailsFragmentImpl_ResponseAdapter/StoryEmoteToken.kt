/*
 * An immutable emote id and emote code, both required.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryEmoteToken(
  val id: String,
  val emoteCode: String
) : Executable.Data
