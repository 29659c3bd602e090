/*
 * Immutable value classes for a clip asset result, with scalar fields plus nested Curator and
 * VideoQuality records. Only creationState, curator, videoQualities, profileImageURL and frameRate
 * may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ClipAssetType
import tv.twitch.gql.type.ClipCreationState

data class ClipAssetFragment(
  val aspectRatio: Double,
  val id: String,
  val type: ClipAssetType,
  val createdAt: String,
  val creationState: ClipCreationState?,
  val tiny: String,
  val small: String,
  val medium: String,
  val curator: Curator?,
  val videoQualities: List<VideoQuality>?
) : Executable.Data {
  data class Curator(
    val displayName: String,
    val id: String,
    val profileImageURL: String?
  )

  data class VideoQuality(
    val quality: String,
    val frameRate: Double?,
    val sourceURL: String
  )
}
