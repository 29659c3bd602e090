/*
 * Keeps OM SDK scripts as nullable strings in the "om_sdk_prefs" file, so they survive restarts.
 * Each script is stored next to the value OmSdkApi checks before reusing it.
 */
package tv.twitch.android.shared.ads.om.sdk

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class OmSdkPrefs @Inject constructor(context: Context) : SharedPreferencesFile(
    context = context,
    fileName = OM_SDK_PREFS_NAME,
) {

    companion object {
        private const val OM_SDK_PREFS_NAME = "om_sdk_prefs"
        private const val OM_SDK_API_VERSION_KEY = "om_sdk_api_version"
        private const val OM_SDK_SERVICE_SCRIPT_KEY = "om_sdk_video_service_sript"
        private const val OM_SDK_SERVICE_DISPLAY_SPADE_SCRIPT_KEY =
            "om_sdk_display_ad_spade_script"
        private const val OM_SDK_SERVICE_DISPLAY_SPADE_SCRIPT_URL_KEY =
            "om_sdk_display_ad_spade_script_url"
    }

    /**
     * OmSdkApi's initialization path reuses this when the stored version is null or equals its
     * constant.
     */
    var omSdkServiceScript by StringDelegate(OM_SDK_SERVICE_SCRIPT_KEY, null)

    var omSdkServiceScriptVersion by StringDelegate(OM_SDK_API_VERSION_KEY, null)

    var omSdkDisplayAdSpadeScript by StringDelegate(OM_SDK_SERVICE_DISPLAY_SPADE_SCRIPT_KEY, null)

    /**
     * Compared with the configured debug URL. A mismatch makes the stored display script stale.
     */
    var omSdkDisplayAdSpadeScriptUrl by StringDelegate(
        OM_SDK_SERVICE_DISPLAY_SPADE_SCRIPT_URL_KEY,
        null
    )
}
