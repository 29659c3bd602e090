/*
 * Holds one creator home card stat: a type string with current and target values.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StatCreatorHomeCardFragment(
  val type: String,
  val currentValue: Double,
  val targetValue: Double,
) : Executable.Data
