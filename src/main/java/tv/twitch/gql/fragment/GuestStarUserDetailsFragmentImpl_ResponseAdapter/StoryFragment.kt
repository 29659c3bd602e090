/*
 * Holds one story's data: its creator, audience and anchor types, creation and expiry timestamps
 * as strings, and optional content, visibility, views, source, permissions and reshare count.
 * Creator, Content and Permissions each pair a __typename with a nested fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.StoryAnchorType
import tv.twitch.gql.type.StorySourceType
import tv.twitch.gql.type.StoryTargetAudience
import tv.twitch.gql.type.StoryVisibilityStatus

/**
 * Only id, creator, segmentType, anchorType and the two timestamps are non-null; every other field
 * may be null.
 */
data class StoryFragment(
  val id: String,
  val creator: Creator,
  val segmentType: StoryTargetAudience,
  val anchorType: StoryAnchorType,
  val createdAt: String,
  val expiredAt: String,
  val content: Content?,
  val visibilityStatus: StoryVisibilityStatus?,
  val views: Int?,
  val sourceType: StorySourceType?,
  val permissions: Permissions?,
  val reshareCount: Int?
) : Executable.Data {
  data class Creator(
    val __typename: String,
    val storyCreatorInfoFragment: StoryCreatorInfoFragment
  )

  data class Content(
    val __typename: String,
    val storyContentFragment: StoryContentFragment
  )

  data class Permissions(
    val __typename: String,
    val storyPermissionsFragment: StoryPermissionsFragment
  )
}
