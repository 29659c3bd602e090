/*
 * Holds one video asset upload: id and status are required, while contentLength and expiration may
 * be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment
import tv.twitch.gql.type.VideoAssetUploadStatus

data class VideoAssetUploadFragment(
  val id: String,
  val contentLength: Double?,
  val expiration: String?,
  val status: VideoAssetUploadStatus
) : Fragment.Data {
}
