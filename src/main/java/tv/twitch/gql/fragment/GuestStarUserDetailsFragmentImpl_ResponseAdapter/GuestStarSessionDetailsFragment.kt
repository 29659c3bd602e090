/*
 * Typed result data for a guest-star session: an optional channel and call, whose host and each
 * guest's user carry the shared user-details fragment with their __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.fragment.GuestStarUserDetailsFragment

data class GuestStarSessionDetailsFragment(
  val channel: Channel?
) : Executable.Data {
  data class Channel(
    val guestStarSessionCall: GuestStarSessionCall?
  )

  /**
   * Once a call is present, its id, host and guests list are all non-null, though the list may be
   * empty.
   */
  data class GuestStarSessionCall(
    val id: String,
    val host: Host,
    val guests: List<Guest>
  )

  data class Host(
    val __typename: String,
    val guestStarUserDetailsFragment: GuestStarUserDetailsFragment
  )

  data class Guest(
    val user: User
  )

  data class User(
    val __typename: String,
    val guestStarUserDetailsFragment: GuestStarUserDetailsFragment
  )
}
