/*
 * Describes a companion ad by its optional size, click URLs, tracking events and optional static
 * resource.
 */
package tv.twitch.android.shared.ads.models.vast

data class CompanionAd(
    val height: Int?,
    val width: Int?,
    val clickTracking: String?,
    val clickThroughUrl: String?,
    val vast2TrackingEvents: List<Vast2TrackingEvent>,
    val staticResource: StaticResource?
)
