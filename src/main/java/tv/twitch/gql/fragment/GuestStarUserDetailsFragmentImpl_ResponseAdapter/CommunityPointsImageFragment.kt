package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * A community points image
 */
data class CommunityPointsImageFragment(
  val url: String,
  val url2x: String,
  val url4x: String,
) : Executable.Data
