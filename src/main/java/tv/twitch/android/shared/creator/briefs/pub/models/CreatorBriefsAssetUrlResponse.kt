package tv.twitch.android.shared.creator.briefs.pub.models

/**
 * sealed class for the response to a Creator Briefs asset upload URL request
 */
sealed class CreatorBriefsAssetUrlResponse {
    /**
     * Holds what an asset upload needs: the URL to send to, its upload ID, and the asset key.
     */
    data class Success(
        val uploadID: String,
        val uploadURL: String,
        val assetKey: String,
    ) : CreatorBriefsAssetUrlResponse()

    /**
     * Failure carries a reason code rather than a message.
     */
    data class Error(
        val error: AssetUploadUrlError,
    ) : CreatorBriefsAssetUrlResponse()

    enum class AssetUploadUrlError {
        FILE_FORMAT_UNSUPPORTED,
        MISSING_INPUT,
        UNKNOWN,
    }
}
