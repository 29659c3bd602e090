/*
 * Groups a user's GDPR choices: nullable TcData, purpose and special-feature consent statuses,
 * IAB-described special purposes and features, a nullable purpose-consent flag, and the consent
 * screen.
 */
package tv.twitch.android.models.privacy

data class GdprUserPreferences(
    val tcData: TcData?,
    val purpose: List<PurposeOrFeatureConsentStatus>,
    val specialPurpose: List<IabSpecifiedInformation>,
    val features: List<IabSpecifiedInformation>,
    val specialFeatureOptIns: List<PurposeOrFeatureConsentStatus>,
    val hasUserSetPurposeConsent: Boolean?,
    val consentScreen: UserConsentScreen
)
