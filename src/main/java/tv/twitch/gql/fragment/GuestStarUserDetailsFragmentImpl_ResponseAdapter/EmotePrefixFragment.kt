/*
 * Holds an emote prefix's name, whether it can be edited, and its EmoticonPrefixState, as a
 * GraphQL response data object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.EmoticonPrefixState

data class EmotePrefixFragment(
  val isEditable: Boolean,
  val name: String,
  val state: EmoticonPrefixState,
) : Executable.Data
