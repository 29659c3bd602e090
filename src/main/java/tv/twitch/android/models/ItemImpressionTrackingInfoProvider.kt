package tv.twitch.android.models

/**
 * A list item whose impression is tracked with the info it carries.
 */
interface ItemImpressionTrackingInfoProvider {
    val trackingInfo: ItemImpressionTrackingInfo
}
