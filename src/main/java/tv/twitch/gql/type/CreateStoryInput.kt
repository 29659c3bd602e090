/*
 * Holds story creation input, where anchorType and segmentType are required and the other fields
 * default to Optional.Absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class CreateStoryInput(
  val anchorType: StoryAnchorTypeInput,
  val content: Optional<StoryContentInput?> = Optional.Absent,
  val customExpirationSeconds: Optional<Int?> = Optional.Absent,
  val requestID: Optional<String?> = Optional.Absent,
  val segmentType: StoryTargetAudienceInput,
)
