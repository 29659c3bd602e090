/*
 * Caches the privacy law for the current user id, keeping only the first law set per user; cookie
 * consent applies only under GDPR.
 */
package tv.twitch.android.shared.privacy

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.privacy.PrivacyLaw

@Singleton
class PrivacyConsentHolder @Inject constructor() {
    private var userId: String? = null
    private var privacyLaw: PrivacyLaw? = null

    fun updateUserId(userId: String) {
        // A repeated id keeps the cached law, while a new id clears it so setPrivacyLawValue can
        // store again.
        if (this.userId != userId) {
            this.userId = userId
            privacyLaw = null
        }
    }

    fun getPrivacyLawValue() = privacyLaw

    fun setPrivacyLawValue(privacyLaw: PrivacyLaw) {
        if (this.privacyLaw == null) {
            this.privacyLaw = privacyLaw
        }
    }

    fun shouldUseCookieConsent(): Boolean = privacyLaw == PrivacyLaw.GDPR
}
