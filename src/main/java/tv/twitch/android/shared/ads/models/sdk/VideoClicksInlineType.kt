/*
 * Adds a single click-through value and id to the inherited click-tracking list.
 */
package tv.twitch.android.shared.ads.models.sdk

class VideoClicksInlineType : VideoClicksBaseType() {
    val clickThrough = ClickThrough()

    data class ClickThrough(var value: String? = null, var id: String? = null)
}
