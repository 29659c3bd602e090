/*
 * Combines a category's __typename and two Boolean flags with a nested GameModelFragment read from
 * the same JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class CclCategoryFragment(
  val __typename: String,
  val isMature: Boolean,
  val isRestrictedForCurrentUserAndRegion: Boolean,
  val gameModelFragment: GameModelFragment,
) : Executable.Data
