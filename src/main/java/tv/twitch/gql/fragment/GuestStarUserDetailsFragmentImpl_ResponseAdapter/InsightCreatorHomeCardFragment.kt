/*
 * Holds a creator home insight card's type and its current numeric value.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class InsightCreatorHomeCardFragment(
  val type: String,
  val currentValue: Double,
) : Executable.Data
