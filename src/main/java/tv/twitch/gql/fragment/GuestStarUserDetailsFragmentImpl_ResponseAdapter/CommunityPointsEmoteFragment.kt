package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * A community points emote
 */
data class CommunityPointsEmoteFragment(
  val id: String,
  val token: String,
) : Executable.Data
