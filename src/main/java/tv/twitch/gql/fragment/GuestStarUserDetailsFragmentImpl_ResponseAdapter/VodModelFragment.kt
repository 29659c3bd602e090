package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.BroadcastType
import tv.twitch.gql.type.ResourceRestrictionOption
import tv.twitch.gql.type.ResourceRestrictionType

/**
 * A video (VOD) as the app lists and plays it. vodDate is the video's createdAt, vodTitle its
 * title and vodViewCount its viewCount; both thumbnail URLs are always present.
 */
data class VodModelFragment(
  val id: String,
  val broadcastType: BroadcastType?,
  val vodDate: String?,
  val owner: Owner?,
  val game: Game?,
  val self: Self?,
  val lengthSeconds: Int?,
  val previewThumbnailURLMedium: String,
  val previewThumbnailURLLarge: String,
  val publishedAt: String?,
  val vodTitle: String?,
  val vodViewCount: Int?,
  val contentTags: List<ContentTag>?,
  val resourceRestriction: ResourceRestriction?,
  val previewThumbnailProperties: PreviewThumbnailProperties?,
) : Executable.Data {
  data class Owner(
    val __typename: String,
    val channelModelFragment: ChannelModelFragment,
  )

  data class Game(
    val id: String,
    val name: String,
    val displayName: String,
    val tags: List<Tag>?,
  )

  data class Tag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  /**
   * The signed-in viewer's relation to the video: whether it is restricted for them, and where they
   * stopped watching.
   */
  data class Self(
    val isRestricted: Boolean,
    val viewingHistory: ViewingHistory?,
  )

  data class ViewingHistory(
    val position: Int?,
  )

  data class ContentTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  data class ResourceRestriction(
    val type: ResourceRestrictionType,
    val options: List<ResourceRestrictionOption>?,
  )

  data class PreviewThumbnailProperties(
    val __typename: String,
    val previewThumbnailPropertiesFragment: PreviewThumbnailPropertiesFragment,
  )
}
