/*
 * Carries one nullable flag telling whether Amazon is connected.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class AccountConnectionSetFragment(
  val hasConnectedAmazon: Boolean?
) : Executable.Data
