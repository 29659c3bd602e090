package tv.twitch.android.shared.creator.briefs.pub.models

import okhttp3.RequestBody

/** Container class for the information needed to upload a Brief asset, which includes the
 * response for the asset upload URL and the RequestBody needed for uploading.
 */
data class AssetUrlResponseAndRequestBody(
    val imageUploadUrlResponse: CreatorBriefsAssetUrlResponse.Success,
    val requestBody: RequestBody,
)
