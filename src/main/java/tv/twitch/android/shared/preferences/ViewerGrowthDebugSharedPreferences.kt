/*
 * Exposes an MDF debug flag and two MDF variant overrides, backed by the injected debug
 * preferences rather than a named file.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.preferences.DebugBooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class ViewerGrowthDebugSharedPreferences @Inject constructor(
    context: Context,
    @Named("debugPrefs") sharedPrefs: SharedPreferences
) : SharedPreferencesFile(context, sharedPrefs) {
    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can refer to the flag's key.
         */
        const val MDF_DEBUG_KEY = "EnableDebugMDF"
        private const val VIEWER_GROWTH_MDF_VARIANT_OVERRIDE_KEY = "mdf_variant_override_key"
        private const val USER_OVERRIDDEN_MDF_VARIANT_OVERRIDE_KEY = "mdf_user_set_variant_override_key"
    }

    /**
     * The flag reads false until it is set.
     */
    var isMDFDebugEnabled by DebugBooleanDelegate(MDF_DEBUG_KEY, false)

    /*
     * Variant override for MDF campaign
     * */
    var mdfVariantOverride by StringDelegate(VIEWER_GROWTH_MDF_VARIANT_OVERRIDE_KEY, null)

    /**
     * Kept separate from mdfVariantOverride so a value chosen by the user can differ from the base
     * override until a reset.
     */
    var mdfUserSetVariantOverride by StringDelegate(USER_OVERRIDDEN_MDF_VARIANT_OVERRIDE_KEY, null)

    fun resetVariantOverride() {
        // Discards the user's choice by copying the base override over it, so both keys hold the
        // same value afterwards.
        mdfUserSetVariantOverride = mdfVariantOverride
    }
}
