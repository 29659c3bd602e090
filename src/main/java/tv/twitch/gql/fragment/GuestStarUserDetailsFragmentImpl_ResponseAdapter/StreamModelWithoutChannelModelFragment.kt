/*
 * Holds one stream's fields as immutable Kotlin data classes, with nested classes for the game,
 * the viewer's watch permission, tags and preview thumbnail properties.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ResourceRestrictionOption

/**
 * Marked as Apollo Executable.Data; only id and restrictionOptions are non-null, so callers must
 * handle every other field being absent.
 */
data class StreamModelWithoutChannelModelFragment(
    val id: String,
    val averageFPS: Double?,
    val streamDate: String?,
    val game: Game?,
    val height: Int?,
    val previewImageURLSmall: String?,
    val previewImageURLMedium: String?,
    val previewImageURLLarge: String?,
    val previewImageURLTemplate: String?,
    val restrictionType: String?,
    val restrictionOptions: List<ResourceRestrictionOption>,
    val self: Self?,
    val streamTitle: String?,
    val type: String?,
    val streamViewCount: Int?,
    val streamTags: List<StreamTag>?,
    val isEncrypted: Boolean?,
    val broadcasterSoftware: String?,
    val previewThumbnailProperties: PreviewThumbnailProperties?
) : Executable.Data {
  /**
   * The game's nullable tags list is separate from the stream-level streamTags.
   */
  data class Game(
      val id: String,
      val name: String,
      val displayName: String,
      val tags: List<Tag>?
  )

  /**
   * If Self is present, canWatch is always set.
   */
  data class Self(
      val canWatch: Boolean
  )

  /**
   * Pairs the GraphQL __typename with the tag fields held in TagModelFragment.
   */
  data class StreamTag(
      val __typename: String,
      val tagModelFragment: TagModelFragment
  )

  /**
   * Uses the same __typename-plus-fragment pairing as StreamTag.
   */
  data class PreviewThumbnailProperties(
      val __typename: String,
      val previewThumbnailPropertiesFragment: PreviewThumbnailPropertiesFragment
  )

  data class Tag(
      val tagName: String
  )
}
