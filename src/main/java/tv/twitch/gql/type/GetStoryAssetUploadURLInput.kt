package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input type for getStoryAssetUploadURL
 */
public data class GetStoryAssetUploadURLInput(
  val assetType: Optional<StoryAssetUploadType?> = Optional.absent(),
  val fileName: String,
)
