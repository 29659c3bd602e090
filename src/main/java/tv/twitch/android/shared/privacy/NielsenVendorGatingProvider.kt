/*
 * Emits, for each user-data consent update, whether Nielsen server-to-server tracking counts as
 * opted out. PrivacyLaw.Row follows the app's ad-tracking setting, GDPR and CCPA follow the
 * Nielsen vendor consent, and any other law counts as consented.
 */
package tv.twitch.android.shared.privacy

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AdIdentifierProvider
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.TrackingVendor
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.shared.preferences.AppSettingsManager

class NielsenVendorGatingProvider @Inject constructor(
    private val serverSideConsentProvider: ServerSideConsentProvider,
    private val appSettingsManager: AppSettingsManager,
    private val adIdentifierProvider: AdIdentifierProvider
) {
    fun observeOptedOutOfNielsenS2sTracking(): Flowable<Boolean> {
        // Read once when the stream is built and reused for every consent update
        val adTrackingEnabled = appSettingsManager.adTrackingEnabled
        return serverSideConsentProvider.observeUserDataConsent()
            .map {
                // With no Nielsen vendor entry the status is null, so under GDPR or CCPA consent
                // is false and the result is true.
                val nielsenVendor = it.userVendorConsent.vendorConsentSettings.find { vendorConsentSetting ->
                    vendorConsentSetting.name == TrackingVendor.Nielsen
                }
                val nielsenConsentStatus = nielsenVendor?.consentStatus
                val consentStatus = when (it.consentOptions.privacyLawName) {
                    PrivacyLaw.Row -> adTrackingEnabled
                    PrivacyLaw.GDPR, PrivacyLaw.CCPA -> nielsenConsentStatus == UserConsentStatus.Given
                    else -> true
                }
                // A restricted ad identifier forces true, for example under Row with tracking
                // enabled; otherwise the result is the inverse of consent.
                adIdentifierProvider.isAdIdentifierUsageRestricted || !consentStatus
            }
    }
}
