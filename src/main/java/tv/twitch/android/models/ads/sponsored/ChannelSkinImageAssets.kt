package tv.twitch.android.models.ads.sponsored

/**
 * dark mode and light mode assets for this image
 */

data class ChannelSkinImageAssets(
    val darkModeURL: String,
    val lightModeURL: String
)
