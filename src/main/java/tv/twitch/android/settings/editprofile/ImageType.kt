/*
 * Maps each image type to the tracker save target used when logging an edit to that image.
 */
package tv.twitch.android.settings.editprofile

enum class ImageType {
    IMAGE_TYPE_PROFILE_IMAGE,
    IMAGE_TYPE_PROFILE_BANNER;

    fun toSaveTarget() : EditProfileTracker.SaveTarget {
        return when(this) {
            IMAGE_TYPE_PROFILE_IMAGE -> EditProfileTracker.SaveTarget.Image
            IMAGE_TYPE_PROFILE_BANNER -> EditProfileTracker.SaveTarget.Banner
        }
    }
}
