/*
 * Holds a guest star self edge: an optional guest with participant ID and token, plus a required
 * session self state.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.GuestStarSessionSelfState

data class GuestStarSelfEdgeFragment(
    val guest: Guest?,
    val guestState: GuestStarSessionSelfState
) : Executable.Data {
    data class Guest(
        val participantID: String,
        val token: String
    )
}
