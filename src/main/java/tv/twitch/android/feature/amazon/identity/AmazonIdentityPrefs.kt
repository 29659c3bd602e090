/*
 * Keeps the registered user id and the last registration time in the AmazonIdentityPrefs
 * preferences file; until written they read -1 and 0.
 */
package tv.twitch.android.feature.amazon.identity

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class AmazonIdentityPrefs @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, "AmazonIdentityPrefs") {
    var userIdRegistered by IntDelegate("user_id_registered", -1)
    var lastRegisterTimeMs by LongDelegate("last_register_time_ms", 0L)

    companion object
}
