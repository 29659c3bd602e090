/*
 * Holds an information model's id, name, description and illustration strings, all of them
 * required.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class IabInformationModelFragment(
  val id: String,
  val name: String,
  val description: String,
  val illustrations: List<String>,
) : Executable.Data
