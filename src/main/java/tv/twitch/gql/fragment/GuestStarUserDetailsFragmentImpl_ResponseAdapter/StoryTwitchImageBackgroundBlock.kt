/*
 * Holds an image background block's asset key and URL, both as non-null strings.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryTwitchImageBackgroundBlock(
  val assetkey: String,
  val assetURL: String,
) : Executable.Data
