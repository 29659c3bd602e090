/*
 * Story text token input whose fields are left out of requests while Absent, whereas Present(null)
 * sends an explicit null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StoryTextTokenInput(
  val emote: Optional<StoryEmoteTokenInput?> = Optional.Absent,
  val mention: Optional<StoryMentionTokenInput?> = Optional.Absent,
  val plainText: Optional<String?> = Optional.Absent
)
