/*
 * Holds one part's upload URL and size, plus a mutable etag that is null by default.
 */
package tv.twitch.android.shared.video.upload.pub.models

data class VideoAssetUploadPart(
    val uploadUrl: String,
    val partSize: Long,
    var etag: String? = null,
)
