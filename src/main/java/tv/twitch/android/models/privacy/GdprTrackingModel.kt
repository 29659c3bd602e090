/*
 * Holds a GDPR-enabled flag with optional log and consent strings; UNKNOWN is disabled with both
 * strings null.
 */
package tv.twitch.android.models.privacy

data class GdprTrackingModel(
    val isGdprEnabled: Boolean,
    val gdprLogs: String?,
    val gdprConsent: String?,
) {
    companion object {
        val UNKNOWN = GdprTrackingModel(false, null, null)
    }
}
