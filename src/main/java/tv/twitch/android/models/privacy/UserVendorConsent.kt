/*
 * Wraps the per-vendor settings that UserDataConsent's consent checks scan.
 */
package tv.twitch.android.models.privacy

data class UserVendorConsent(
    val vendorConsentSettings: List<VendorConsentSetting>
) {
    /**
     * When empty, explicitConsentNeeded's all-Unknown check passes vacuously.
     */
    fun isEmpty(): Boolean {
        return vendorConsentSettings.isEmpty()
    }
}
