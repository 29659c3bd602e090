/*
 * Holds a user's consent preferences as an input value that is compared, hashed and printed field
 * by field. The consentScreen and language fields use Optional wrappers, so an absent field
 * differs from one present with null, while the boolean and both status lists must always be
 * given.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class GDPRUserPreferencesInput(
  val consentScreen: Optional<ConsentScreen?>,
  val hasUserSetPurposeConsent: Boolean,
  val language: Optional<String?>,
  val purposeStatus: List<PurposeOrFeatureConsentStatusInput>,
  val specialFeatureOptInStatus: List<PurposeOrFeatureConsentStatusInput>
) {
  /**
   * Checks the five properties in declaration order and returns false at the first mismatch; the
   * lists compare by element through List equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GDPRUserPreferencesInput) return false
    if (consentScreen != other.consentScreen) return false
    if (hasUserSetPurposeConsent != other.hasUserSetPurposeConsent) return false
    if (language != other.language) return false
    if (purposeStatus != other.purposeStatus) return false
    if (specialFeatureOptInStatus != other.specialFeatureOptInStatus) return false
    return true
  }

  /**
   * Starts from consentScreen's hash, then for each later field multiplies by 31 and adds that
   * field's hash, in the same order equals uses, so equal inputs hash equal; Int overflow wraps.
   */
  override fun hashCode(): Int {
    var result = consentScreen.hashCode()
    result = 31 * result + hasUserSetPurposeConsent.hashCode()
    result = 31 * result + language.hashCode()
    result = 31 * result + purposeStatus.hashCode()
    result = 31 * result + specialFeatureOptInStatus.hashCode()
    return result
  }

  /**
   * Prints every field through its own toString, so Optional fields show their wrapper.
   */
  override fun toString(): String =
      "GDPRUserPreferencesInput(consentScreen=$consentScreen, hasUserSetPurposeConsent=$hasUserSetPurposeConsent, language=$language, purposeStatus=$purposeStatus, specialFeatureOptInStatus=$specialFeatureOptInStatus)"
}
