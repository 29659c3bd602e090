/*
 * Turns a Guest Star session call into a stream's guest details model. Each guest's user fragment
 * becomes a guest entry, the host is removed from that list, and the session id goes into a
 * tracking model. A null call yields null.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.streams.StreamGuestStarDetailsModel
import tv.twitch.android.models.streams.StreamGuestStarGuestDetailsModel
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment

class GuestStarDetailsModelParser @Inject constructor() {
    fun parseGuestStarDetailsModel(call: GuestStarSessionDetailsFragment.GuestStarSessionCall?): StreamGuestStarDetailsModel? {
        return call?.let {
            // Fields are passed by position from each guest's user details fragment in this order:
            // id, login, display name, profile image URL.
            val guests = call.guests.map { guest ->
                StreamGuestStarGuestDetailsModel(
                    guest.user.guestStarUserDetailsFragment.id,
                    guest.user.guestStarUserDetailsFragment.login,
                    guest.user.guestStarUserDetailsFragment.displayName,
                    guest.user.guestStarUserDetailsFragment.profileImageURL
                )
            }.filterNot {
                // The host is matched by user id, so every guest entry sharing the host's id is
                // dropped, including repeated ones.
                it.userId == call.host.guestStarUserDetailsFragment.id
            }

            // isGuestStarDiscoveryCard uses the unfiltered list, so a call whose only guest is the host
            // still reports true while guests is empty.
            val streamGuestStarTrackingModel =
                StreamGuestStarTrackingModel(
                    guestStarSessionId = call.id,
                    isGuestStarDiscoveryCard = call.guests.isNotEmpty()
                )

            // Guests here are already filtered, while the tracking model was built from the
            // unfiltered call.
            StreamGuestStarDetailsModel(
                guests,
                streamGuestStarTrackingModel
            )
        }
    }
}
