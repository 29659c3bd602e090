/*
 * Holds a referral count paired with its name as query data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class AggregatedReferralsFragment(
  val count: Int,
  val name: String
) : Executable.Data
