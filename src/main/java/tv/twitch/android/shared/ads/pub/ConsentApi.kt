/*
 * Declares calls to save a user's consent choices under a privacy law and to fetch the stored
 * consent, each returning one UserDataConsent.
 */
package tv.twitch.android.shared.ads.pub

import io.reactivex.Single
import tv.twitch.android.models.privacy.DmaUserPreferences
import tv.twitch.android.models.privacy.GdprUserPreferences
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.VendorConsentSetting

interface ConsentApi {
    /**
     * The GDPR and DMA preferences are nullable, so either one can be left out.
     */
    fun updateUserConsent(
        userId: String,
        privacyLaw: PrivacyLaw,
        vendorConsentSettings: List<VendorConsentSetting>,
        gdprPrefs: GdprUserPreferences?,

        dmaConsent: DmaUserPreferences?
    ): Single<UserDataConsent>

    fun fetchDataTrackingConsent(userId: String): Single<UserDataConsent>
}
