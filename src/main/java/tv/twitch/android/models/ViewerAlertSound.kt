/*
 * Alert sound asset; unlike ViewerAlertImage it also carries a mute flag and a name.
 */
package tv.twitch.android.models

data class ViewerAlertSound(
    val id: String,
    val assetMimeType: String,
    val assetType: ViewerAlertMediaAssetType,
    val url: String,
    val isMuted: Boolean,
    val name: String,
    val volume: Int?,
)
