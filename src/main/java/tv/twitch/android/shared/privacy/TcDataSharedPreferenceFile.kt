/*
 * Writes consent data from a TcData object into the app's default shared preferences under the IAB
 * TCF key names. storeTcData turns booleans into 1 or 0 and writes each field through the
 * inherited updateInt and updateString. A CMP id that does not parse as an integer, and a null
 * GDPR-applies value, are skipped, so nothing is written for those keys on that call.
 */
package tv.twitch.android.shared.privacy

import android.content.Context
import androidx.preference.PreferenceManager
import javax.inject.Inject
import tv.twitch.android.models.privacy.TcData
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * Implementation of [SharedPreferencesFile] that is a specific file where we store TcData
 */
class TcDataSharedPreferenceFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, PreferenceManager.getDefaultSharedPreferences(context)) {

    /**
     * Stores booleans as the ints 1 and 0, since these IABTCF keys hold numbers.
     */
    private fun useNumberForBoolean(bool: Boolean) = if (bool) 1 else 0

    /**
     * true gives 1 and false gives 0, while null stays null so that the caller can skip the write.
     */
    private fun useNumberForNullableBoolean(bool: Boolean?) =
        if (bool == true) 1 else if (bool == false) 0 else null

    fun storeTcData(tcData: TcData) {
        // cmpId is a string: "300" stores 300, while "abc" or an empty string writes nothing.
        tcData.cmpId.toIntOrNull()?.let { cmpId ->
            updateInt(PRIVACY_KEY_CMP_SDK_ID, cmpId)
        }
        updateInt(PRIVACY_KEY_CMP_SDK_VERSION, tcData.cmpVersion)
        updateInt(PRIVACY_KEY_POLICY_VERSION, tcData.tcfPolicyVersion)
        // When ifGdprApplies is null no write happens, so any value stored earlier under this key
        // remains.
        useNumberForNullableBoolean(tcData.ifGdprApplies)?.let { gdprApplies ->
            updateInt(PRIVACY_KEY_GDPR_APPLIES, gdprApplies)
        }
        updateString(PRIVACY_KEY_PUBLISHER_CC, tcData.publisherCountryCode)
        updateInt(
            PRIVACY_KEY_PURPOSE_ONE_TREATMENT,
            useNumberForBoolean(tcData.hasPurposeOneTreatment)
        )
        updateInt(
            PRIVACY_KEY_USE_NON_STANDARD_STACKS,
            useNumberForBoolean(tcData.hasNonStandardStacks)
        )
        updateString(PRIVACY_KEY_TC_STRING, tcData.tcString)
        updateString(PRIVACY_KEY_VENDOR_CONSENTS, tcData.vendorConsents)
        updateString(
            PRIVACY_KEY_VENDOR_LEGITIMATE_INTERESTS,
            tcData.vendorLegitimateInterests
        )
        updateString(PRIVACY_KEY_PURPOSE_CONSENTS, tcData.purposeConsents)
        updateString(
            PRIVACY_KEY_PURPOSE_LEGITIMATE_INTERESTS,
            tcData.purposeLegitimateInterests
        )
        updateString(
            PRIVACY_KEY_SPECIAL_FEATURES_OPT_INS,
            tcData.specialFeatureOptIns
        )
    }

    /**
     * These are public constants so other code can read back the same keys that storeTcData
     * writes.
     */
    companion object {
        const val PRIVACY_KEY_CMP_SDK_ID = "IABTCF_CmpSdkID"
        const val PRIVACY_KEY_CMP_SDK_VERSION = "IABTCF_CmpSdkVersion"
        const val PRIVACY_KEY_POLICY_VERSION = "IABTCF_PolicyVersion"
        const val PRIVACY_KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
        const val PRIVACY_KEY_PUBLISHER_CC = "IABTCF_PublisherCC"
        const val PRIVACY_KEY_PURPOSE_ONE_TREATMENT = "IABTCF_PurposeOneTreatment"
        const val PRIVACY_KEY_USE_NON_STANDARD_STACKS = "IABTCF_UseNonStandardStacks"
        const val PRIVACY_KEY_TC_STRING = "IABTCF_TCString"
        const val PRIVACY_KEY_VENDOR_CONSENTS = "IABTCF_VendorConsents"
        const val PRIVACY_KEY_VENDOR_LEGITIMATE_INTERESTS = "IABTCF_VendorLegitimateInterests"
        const val PRIVACY_KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val PRIVACY_KEY_PURPOSE_LEGITIMATE_INTERESTS = "IABTCF_PurposeLegitimateInterests"
        const val PRIVACY_KEY_SPECIAL_FEATURES_OPT_INS = "IABTCF_SpecialFeaturesOptIns"
    }
}
