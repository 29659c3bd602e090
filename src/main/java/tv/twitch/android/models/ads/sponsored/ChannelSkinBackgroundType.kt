package tv.twitch.android.models.ads.sponsored

/**
 * Channel Skin Background Types
 *
 * Only solid color backgrounds are supported; anything else maps to NotSupported.
 */

sealed class ChannelSkinBackgroundType {
    /**
     * Objects carry no data; the color itself sits in the placement's hexColorCode.
     */
    object SolidColor : ChannelSkinBackgroundType()
    object NotSupported : ChannelSkinBackgroundType()
}
