/*
 * Holds a creator home card: its type, an optional display string, and an optional error carrying
 * a CreatorHomeErrorCode.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CreatorHomeErrorCode

data class GenericCreatorHomeCardFragment(
    val type: String,
    val display: String?,
    val error: GenericCreatorHomeCardFragment.Error?
) : Executable.Data {
    data class Error(
        val code: CreatorHomeErrorCode
    )
}
