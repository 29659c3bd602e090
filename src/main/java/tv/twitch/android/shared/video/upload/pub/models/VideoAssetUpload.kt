package tv.twitch.android.shared.video.upload.pub.models

/**
 * partsIndex is mutable so progress through parts can advance without copying the upload.
 */
data class VideoAssetUpload(
    val id: String,
    val status: VideoAssetUploadStatus,
    val contentLength: Long,
    val expiration: String,
    val parts: List<VideoAssetUploadPart> = emptyList(),
    var partsIndex: Int = 0,
) {
    /**
     * The part at partsIndex, the next one to upload.
     */
    val currentPart: VideoAssetUploadPart
        get() = parts[partsIndex]
}
