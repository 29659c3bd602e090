/*
 * Holds a gradient background: optional color strings, a direction and an asset URL.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment

data class StoryGradientBackgroundBlock(
  val colors: List<String>?,
  val direction: Double,
  val assetURL: String
) : Fragment.Data {
}
