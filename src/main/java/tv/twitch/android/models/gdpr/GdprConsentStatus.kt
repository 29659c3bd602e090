/*
 * Maps GDPR consent states to and from their string values, and answers which states allow
 * personalized-ad settings or personal-data tracking. Parsing through from falls back to UNKNOWN
 * for null or unrecognized strings.
 */
package tv.twitch.android.models.gdpr

enum class GdprConsentStatus(val value: String) {
    NOT_APPLICABLE("not_applicable"),
    EXPLICIT_CONSENT_GIVEN("explicit_consent_given"),
    EXPLICIT_CONSENT_REVOKED("explicit_consent_revoked"),
    IMPLICIT_CONSENT_REVOKED("implicit_consent_revoked"),
    UNKNOWN_EEA("unknown_eea"),
    UNKNOWN("unknown");

    companion object {
        fun canShowPersonalizedAdsSettings(status: GdprConsentStatus): Boolean {
            // True for the two explicit answers and for UNKNOWN_EEA; NOT_APPLICABLE,
            // IMPLICIT_CONSENT_REVOKED and UNKNOWN give false.
            return status == UNKNOWN_EEA || isExplicitResponse(status)
        }

        fun from(value: String?): GdprConsentStatus {
            return when (value) {
                "implicit_consent_revoked" -> IMPLICIT_CONSENT_REVOKED
                "explicit_consent_given" -> EXPLICIT_CONSENT_GIVEN
                "explicit_consent_revoked" -> EXPLICIT_CONSENT_REVOKED
                "not_applicable" -> NOT_APPLICABLE
                "unknown_eea" -> UNKNOWN_EEA
                else -> UNKNOWN
            }
        }

        fun isExplicitResponse(status: GdprConsentStatus): Boolean {
            return status === EXPLICIT_CONSENT_GIVEN || status === EXPLICIT_CONSENT_REVOKED
        }

        @JvmStatic
        fun shouldTrackPersonalData(status: GdprConsentStatus): Boolean {
            // Only NOT_APPLICABLE and EXPLICIT_CONSENT_GIVEN allow tracking, so both unknown
            // states block it.
            return status === NOT_APPLICABLE || status === EXPLICIT_CONSENT_GIVEN
        }
    }
}
