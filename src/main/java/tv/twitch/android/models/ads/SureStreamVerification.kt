/*
 * Carries one vendor's verification data for an ad: script resources, parameters and tracking
 * events.
 */
package tv.twitch.android.models.ads

data class SureStreamVerification (
    val adId: String?,
    val vendor: String,
    val javaScriptResources: List<JavaScriptResource>,
    val verificationParams: String,
    val trackingEvents: List<TrackingEvent>
)
