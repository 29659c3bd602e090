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
     * Stores the absolute path rather than the file, and the image type with it, so the photo and
     * its target can still be found after the process is recreated.
     */
    fun setPhotoToUploadFile(file: File, imageType: ImageType) {
        updateString(PREF_KEY, file.absolutePath)
        updateString(PREF_KEY_IMAGE_TYPE, imageType.name)
    }

    /**
     * Returns null when no path was saved; the file at the saved path may no longer exist.
     */
    fun getPhotoToUploadFile(): File? {
        return getString(PREF_KEY, null)?.let { File(it) }
    }

    fun getImageType(): ImageType? {
        return getString(PREF_KEY_IMAGE_TYPE, null)?.let { ImageType.valueOf(it) }
    }

    fun reset() {
        remove(listOf(PREF_KEY, PREF_KEY_IMAGE_TYPE))
    }

    companion object {
        private const val PREF_FILE_ID = "profileImageHelper"
        private const val PREF_KEY = "photo_to_upload"
        private const val PREF_KEY_IMAGE_TYPE = "photo_to_upload_image_type"
    }
}
