/*
 * Holds one verification vendor's script and executable resources, tracking events and optional
 * parameter string, as an Extensions subtype.
 */
package tv.twitch.android.shared.ads.models.vast

data class AdVerification(
    val vendor: String,
    val javaScriptResources: List<JavaScriptResource>,
    val executableResources: List<ExecutableResource>,
    val trackingEvents: List<TrackingEventsVerificationType.Tracking>,
    val verificationParameters: String?
) : Extensions()
