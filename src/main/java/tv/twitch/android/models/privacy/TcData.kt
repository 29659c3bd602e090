/*
 * Holds one consent record: an encoded string, policy and CMP details, and optional consent
 * strings.
 */
package tv.twitch.android.models.privacy

/**
 * ifGdprApplies is nullable, so "unknown" stays distinct from false.
 */
data class TcData(
    val tcString: String,
    val tcfPolicyVersion: Int,
    val cmpId: String,
    val cmpVersion: Int,
    val ifGdprApplies: Boolean?,
    val isServiceSpecific: Boolean,
    val hasNonStandardStacks: Boolean,
    val publisherCountryCode: String,
    val hasPurposeOneTreatment: Boolean,
    val purposeConsents: String?,
    val purposeLegitimateInterests: String?,
    val vendorConsents: String?,
    val vendorLegitimateInterests: String?,
    val specialFeatureOptIns: String?,
)
