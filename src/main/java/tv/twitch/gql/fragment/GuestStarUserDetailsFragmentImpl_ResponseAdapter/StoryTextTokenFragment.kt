/*
 * Holds a text token's type name plus one field per variant, each left null unless that type name
 * matches.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryTextTokenFragment(
  val __typename: String,
  /**
   * Plain old text
   */
  val storyPlainTextToken: StoryPlainTextToken?,
  val storyEmoteToken: StoryEmoteToken?,
  val storyMentionToken: StoryMentionToken?,
) : Executable.Data
