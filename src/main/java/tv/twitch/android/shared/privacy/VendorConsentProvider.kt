/*
 * Turns the server-side user data consent stream into one consent status per tracking vendor. Each
 * upstream emission is mapped to a VendorConsent holding six statuses. Each status comes from
 * looking up that vendor in the settings list, and a vendor with no entry counts as Denied.
 */
package tv.twitch.android.shared.privacy

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.models.privacy.TrackingVendor
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.VendorConsent

class VendorConsentProvider @Inject constructor(
    private val serverSideConsentProvider: ServerSideConsentProvider
) {
    /**
     * Takes the first settings entry whose name equals the vendor, so if there are duplicates the
     * later ones are ignored; if no entry matches, the result is Denied.
     */
    private fun UserDataConsent.forTrackingVendor(vendor: TrackingVendor): UserConsentStatus {
        return this.userVendorConsent.vendorConsentSettings
            .firstOrNull { it.name == vendor }
            ?.consentStatus
            ?: UserConsentStatus.Denied
    }

    private fun UserDataConsent.fromUserDataConsent() = VendorConsent(
        amazonConsentStatus = this.forTrackingVendor(TrackingVendor.TwitchAmazon),
        googleConsentStatus = this.forTrackingVendor(TrackingVendor.Google),
        nielsenConsentStatus = this.forTrackingVendor(TrackingVendor.Nielsen),
        comscoreConsentStatus = this.forTrackingVendor(TrackingVendor.ComScore),
        branchConsentStatus = this.forTrackingVendor(TrackingVendor.Branch),
        salesforceConsentStatus = this.forTrackingVendor(TrackingVendor.Salesforce)
    )

    /**
     * Emits one VendorConsent per upstream emission; errors and completion from the provider pass
     * through map unchanged.
     */
    fun observeConsentStatusForAllVendors(): Flowable<VendorConsent> =
        serverSideConsentProvider.observeUserDataConsent().map { it.fromUserDataConsent() }
}
