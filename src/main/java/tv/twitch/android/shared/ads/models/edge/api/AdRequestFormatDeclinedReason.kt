/*
 * Reasons an ad request format was declined, with tracking names.
 */
package tv.twitch.android.shared.ads.models.edge.api

enum class AdRequestFormatDeclinedReason(val trackingName: String) {
    Chromecast("reason_chromecast")
}
