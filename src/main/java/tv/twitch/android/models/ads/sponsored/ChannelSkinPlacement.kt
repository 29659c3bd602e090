package tv.twitch.android.models.ads.sponsored

/**
 * hexColorCode is nullable, so a SolidColor placement may still lack a color.
 */
data class ChannelSkinPlacement(
    val location: ChannelSkinLocation,
    val backgroundType: ChannelSkinBackgroundType,
    /**
     * Where backgroundType is SolidColor, this value defines the color
     */
    val hexColorCode: String?
)
