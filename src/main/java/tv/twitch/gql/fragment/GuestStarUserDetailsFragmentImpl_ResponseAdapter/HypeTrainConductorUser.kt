/*
 * Holds a user's id, display name and login, each required and non-null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class HypeTrainConductorUser(
    val id: String,
    val displayName: String,
    val login: String,
) : Executable.Data
