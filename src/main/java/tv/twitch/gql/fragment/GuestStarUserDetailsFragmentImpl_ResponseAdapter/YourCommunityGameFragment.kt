/*
 * Holds a game's name, id, optional box art URL and optional viewer count.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class YourCommunityGameFragment(
  val name: String,
  val id: String,
  val boxArtURL: String?,
  val viewersCount: Int?,
) : Executable.Data
