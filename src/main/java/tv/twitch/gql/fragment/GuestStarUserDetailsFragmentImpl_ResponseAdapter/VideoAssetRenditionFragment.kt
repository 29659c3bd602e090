/*
 * Video rendition response data with an optional URL, width and height.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class VideoAssetRenditionFragment(
  val url: String?,
  val width: Int?,
  val height: Int?
) : Executable.Data
