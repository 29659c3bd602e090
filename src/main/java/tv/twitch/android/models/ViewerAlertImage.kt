/*
 * Image alert asset with id, MIME type, kind, URL and nullable volume.
 */
package tv.twitch.android.models

data class ViewerAlertImage(
    val id: String,
    val assetMimeType: String,
    val assetType: ViewerAlertMediaAssetType,
    val url: String,
    val volume: Int?
)
