/*
 * Records in DeviceTokenPreferences when the device token was last refreshed, as a millisecond
 * value that reads 0 until one is stored.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class DeviceTokenPreferencesFile @Inject constructor(context: Context) : SharedPreferencesFile(
    context, "DeviceTokenPreferences"
) {
    var deviceTokenLastRefreshedTimeMillis: Long by LongDelegate(
        "date_device_token_last_refreshed", 0L
    )

    companion object
}
