package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.pub.models.CreatorBriefsAssetUrlResponse
import tv.twitch.android.shared.creator.briefs.pub.models.CreatorBriefsAssetUrlResponse.AssetUploadUrlError
import tv.twitch.gql.GetStoryAssetUploadUrlMutation
import tv.twitch.gql.type.GetStoryAssetUploadURLErrorCode

/**
 * Parses the response to a story asset upload URL request.
 */
class CreatorBriefsAssetUploadParser @Inject constructor() {

    /**
     * Success needs the upload id, URL and asset key and no error; otherwise the server's error
     * code, or UNKNOWN when it gave none.
     */
    fun parseAssetUploadUrlResponse(data: GetStoryAssetUploadUrlMutation.Data): CreatorBriefsAssetUrlResponse {
        val payload = data.getStoryAssetUploadURL
        val uploadId = payload?.uploadID
        val uploadUrl = payload?.uploadURL
        val assetKey = payload?.assetKey
        return if (payload?.error == null && uploadId != null && uploadUrl != null && assetKey != null) {
            CreatorBriefsAssetUrlResponse.Success(uploadId, uploadUrl, assetKey)
        } else {
            CreatorBriefsAssetUrlResponse.Error(
                when (payload?.error?.code) {
                    GetStoryAssetUploadURLErrorCode.FILE_FORMAT_UNSUPPORTED -> AssetUploadUrlError.FILE_FORMAT_UNSUPPORTED
                    GetStoryAssetUploadURLErrorCode.MISSING_INPUT -> AssetUploadUrlError.MISSING_INPUT
                    else -> AssetUploadUrlError.UNKNOWN
                }
            )
        }
    }
}
