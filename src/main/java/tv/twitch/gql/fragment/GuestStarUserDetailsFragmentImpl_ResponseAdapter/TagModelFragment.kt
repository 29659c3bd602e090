/*
 * Holds one tag's fields as an immutable Apollo Executable.Data value, and every field must be
 * non-null, including the TagScope-typed scope.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.TagScope

data class TagModelFragment(
    val id: String,
    val localizedName: String,
    val tagName: String,
    val isAutomated: Boolean,
    val isLanguageTag: Boolean,
    val localizedDescription: String,
    val scope: TagScope
) : Executable.Data
