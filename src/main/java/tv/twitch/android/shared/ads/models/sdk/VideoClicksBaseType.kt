/*
 * Holds click-tracking values as a mutable list, each one wrapped in ClickTracking.
 */
package tv.twitch.android.shared.ads.models.sdk

open class VideoClicksBaseType(val clickTracking: MutableList<ClickTracking> = mutableListOf()) {
    data class ClickTracking(val value: String)
}
