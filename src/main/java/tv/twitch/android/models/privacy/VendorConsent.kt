/*
 * Holds a separate UserConsentStatus for each of six vendors, so callers check one field per
 * vendor rather than a single shared flag.
 */
package tv.twitch.android.models.privacy

data class VendorConsent(
    val amazonConsentStatus: UserConsentStatus,
    val googleConsentStatus: UserConsentStatus,
    val nielsenConsentStatus: UserConsentStatus,
    val comscoreConsentStatus: UserConsentStatus,
    val branchConsentStatus: UserConsentStatus,
    val salesforceConsentStatus: UserConsentStatus,
) {
    companion object {
        /**
         * All six fields are set to Denied, so any per-vendor check on the result reports no
         * consent.
         */
        fun getAllVendorsDenied(): VendorConsent {
            return VendorConsent(
                amazonConsentStatus = UserConsentStatus.Denied,
                googleConsentStatus = UserConsentStatus.Denied,
                nielsenConsentStatus = UserConsentStatus.Denied,
                comscoreConsentStatus = UserConsentStatus.Denied,
                branchConsentStatus = UserConsentStatus.Denied,
                salesforceConsentStatus = UserConsentStatus.Denied
            )
        }
    }
}
