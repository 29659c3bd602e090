package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * When changing keys please ensure that all sensitive user data is removed that is
 * no longer needed on logout in the function clearUserSpecificPreferences().
 */
class CommerceSharedPreferences @Inject constructor(context: Context) : SharedPreferencesFile(
    context, "commerce_preferences"
) {
    /**
     * Reads 0 when nothing is stored, including after clearUserSpecificPreferences removes the
     * key.
     */
    var lastOverlaySubscribeButtonDisplayTimestampMillis: Long
        get() = getLong("last_overlay_subscribe_button_display_timestamp", 0L)
        set(value) {
            updateLong("last_overlay_subscribe_button_display_timestamp", value)
        }

    fun clearUserSpecificPreferences() {
        // Must use the same key string as the property above; change both together.
        remove("last_overlay_subscribe_button_display_timestamp")
    }

    companion object
}
