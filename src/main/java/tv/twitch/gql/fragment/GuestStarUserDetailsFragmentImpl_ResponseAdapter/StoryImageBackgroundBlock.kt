/*
 * Holds the asset URL of an image background; it cannot be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment

data class StoryImageBackgroundBlock(
  val assetURL: String
) : Fragment.Data {
}
