package tv.twitch.android.models.privacy

data class UserDataConsent(
    val consentOptions: ConsentOptions,
    val userVendorConsent: UserVendorConsent,
    val gdprUserPreferences: GdprUserPreferences?,
    val dmaUserPreferences: DmaUserPreferences?
) {
    /**
     * Returns whether any vendors is visible and VendorConsent is Given
     */
    fun anyVisibleAndConsentGiven(): Boolean {
        // A hidden vendor with Given consent does not count.
        return userVendorConsent.vendorConsentSettings.any {
            it.isVisible && it.consentStatus == UserConsentStatus.Given
        }
    }

    /**
     * Returns whether the given privacy law applies, the user is not denied as underage and no vendor
     * consent has been set yet.
     */
    fun explicitConsentNeeded(privacyLaw: PrivacyLaw): Boolean {
        // An empty settings list passes the all() check, so with no vendors at all explicit
        // consent is still needed when the law matches and the user is not underage.
        return consentOptions.privacyLawName == privacyLaw &&
            !consentOptions.isDeniedUnderage &&
            userVendorConsent.vendorConsentSettings.all { it.consentStatus == UserConsentStatus.Unknown }
    }

    /**
     * Returns true if Consent Status for the given TrackingVendor is Denied for a GDPR user.
     */
    fun gdprConsentRevokedForVendor(trackingVendor: TrackingVendor): Boolean {
        if (consentOptions.privacyLawName == PrivacyLaw.GDPR) {
            // Only the first setting with this vendor name is consulted; a later duplicate is
            // ignored.
            val vendorConsentSetting = userVendorConsent.vendorConsentSettings.firstOrNull { it.name == trackingVendor }
            // A missing vendor yields null, which is not Denied, so unknown vendors count as not
            // revoked.
            return vendorConsentSetting?.consentStatus == UserConsentStatus.Denied
        }

        // Under any other privacy law a Denied status is never reported as revoked here.
        return false
    }

    /**
     * Return true if DmaUserPreferences exist in the data model and the DMA banner is not to be skipped.
     */
    val isDmaActiveInDialog: Boolean
        get() {
            // Both conditions must hold; preferences alone do not activate the dialog.
            return dmaUserPreferences != null && !consentOptions.shouldSkipDmaBanner
        }
}
