package tv.twitch.android.settings.editprofile

import android.content.Context
import java.io.File
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * For persisting the path to the photo file to upload
 */
class ProfileImageSharedPrefHelper @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, PREF_FILE_ID) {

    /**
     * Stores the absolute path rather than the file, so the photo can still be found after the
     * process is recreated.
     */
    fun setPhotoToUploadFile(file: File) {
        updateString(PREF_KEY, file.absolutePath)
    }

    /**
     * Returns null when no path was saved; the file at the saved path may no longer exist.
     */
    fun getPhotoToUploadFile(): File? {
        return getString(PREF_KEY, null)?.let { File(it) }
    }

    fun reset() {
        remove(PREF_KEY)
    }

    companion object {
        private const val PREF_FILE_ID = "profileImageHelper"
        private const val PREF_KEY = "photo_to_upload"
    }
}
