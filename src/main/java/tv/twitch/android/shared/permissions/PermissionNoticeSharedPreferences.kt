/*
 * Keeps one boolean for each KisaEntry in the "permission_notices" preferences file, recording
 * whether its notice was acknowledged. A missing key reads as false.
 */
package tv.twitch.android.shared.permissions

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.models.permissions.KisaEntry
import tv.twitch.android.preferences.SharedPreferencesFile

class PermissionNoticeSharedPreferences @Inject constructor(context: Context) : SharedPreferencesFile(
    context,
    "permission_notices"
) {

    fun isKisaEntryAcknowledged(kisaEntry: KisaEntry) =
        preferences.getBoolean(toSharedPrefName(kisaEntry), false)

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously.
     */
    fun saveKisaEntryAcknowledged(kisaEntry: KisaEntry) {
        preferences.edit()
            .putBoolean(toSharedPrefName(kisaEntry), true)
            .apply()
    }

    /**
     * The keys are fixed strings, so renaming one makes acknowledgements saved earlier read as
     * false again.
     */
    private fun toSharedPrefName(kisaEntry: KisaEntry): String {
        return when (kisaEntry) {
            KisaEntry.CAMERA_BROADCAST -> "kisa_camera_broadcast"
            KisaEntry.MICROPHONE_BROADCAST -> "kisa_microphone_broadcast"
            KisaEntry.CAMERA_TAKE_PICTURE -> "kisa_take_picture"
        }
    }

    companion object
}
