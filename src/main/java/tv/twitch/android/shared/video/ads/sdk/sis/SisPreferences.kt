/*
 * Stores SIS registration state in one shared preferences file, with each property reading or
 * writing its own key and falling back to the default shown.
 */
package tv.twitch.android.shared.video.ads.sdk.sis

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class SisPreferences @Inject constructor(
    context: Context,
) : SharedPreferencesFile(context, "com.amazon.ads.video.sis.preferences") {

    var versionInUse by StringDelegate("amzn-v6s-version-in-use", null)

    var adId by StringDelegate("amzn-v6s-ad-id", null)

    var idfa by StringDelegate("amzn-v6s-idfa", null)

    var optOut by BooleanDelegate("amzn-v6s-oo", false)

    var isNewAdvertisingIdentifier by BooleanDelegate("amzn-v6s-adid-new", false)

    var isChangedAdvertisingIdentifier by BooleanDelegate("amzn-v6s-adid-changed", false)

    var isGooglePlayServicesAvailable by BooleanDelegate("amzn-v6s-is-gps-available", false)

    /**
     * Stores the app key URL-encoded, and the getter returns that encoded text unchanged. A value
     * that encodes to blank is not written, so the previous key stays.
     */
    var appKey
        get() = getString("Android_AppKey", null)
        set(value) {
            val encodedAppKey = CommonUtils.getURLEncodedString(value)!!
            if (encodedAppKey.isNotBlank()) {
                updateString("Android_AppKey", encodedAppKey)
            }
        }

    val sisEndpoint: String
        get() {
            val endpoint = getString("amzn-v6s-ad-sis-endpoint", null)
            // An unset or blank stored endpoint falls back to SisConstants.SIS_END_POINT with
            // "/api3" appended.
            return if (endpoint.isNullOrBlank()) SisConstants.SIS_END_POINT + "/api3" else endpoint
        }

    /**
     * Both timestamps default to 0, so the first elapsed-time checks in SisDeviceRegistration see
     * a very large gap and go ahead.
     */
    var sisLastCheckIn: Long by LongDelegate("amzn-v6s-ad-sis-last-checkin", 0)

    var sisLastPing: Long by LongDelegate("amzn-v6s-ad-sis-last-ping", 0)

    companion object
}
