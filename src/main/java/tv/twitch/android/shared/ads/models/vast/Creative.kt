/*
 * Holds one parsed creative's media, tracking and companion ads, with checks for app-install and
 * click-through data.
 */
package tv.twitch.android.shared.ads.models.vast

data class Creative(
    val id: String?,
    val sequence: String?,
    val adId: String?,
    val vast2TrackingEvents: List<Vast2TrackingEvent>,
    val clickThroughUrl: String?,
    val clickTrackings: List<String>,
    val durationSeconds: Int?,
    val mediaFiles: List<MediaFile>,
    val creativeExtension: Map<String, String?>,
    val companionAds: List<CompanionAd>
) {
    /**
     * True only when the app-install store ID extension exists and is not blank, so a missing key
     * or a whitespace value gives false.
     */
    fun hasAppInstallExtensions(): Boolean {
        val extension = creativeExtension[SupportedCreativeExtensions.APP_INSTALL_STORE_ID.extensionName]
        return !extension.isNullOrBlank()
    }

    fun hasClickThrough(): Boolean {
        return !clickThroughUrl.isNullOrBlank()
    }
}
