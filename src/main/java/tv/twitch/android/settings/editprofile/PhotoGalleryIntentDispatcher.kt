/*
 * Starts the three image flows of the edit-profile screen: the system photo picker limited to
 * images, the camera writing into a new cache file, and a crop screen writing into another new
 * cache file. launchCamera and dispatchCropIntent return the File they created, so the caller can
 * keep it and read the image once the launched activity is done. This class never reads any result
 * itself. Every temp file is created in the activity's cache directory with a "twitch_" prefix and
 * a ".jpg" suffix.
 */
package tv.twitch.android.settings.editprofile

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
import java.io.File
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler

private const val TEMP_FILE_NAME = "twitch_"
private const val TEMP_FILE_TYPE = ".jpg"
private const val REQUEST_CODE_CROP_ACTIVITY = 70
private const val BANNER_ASPECT_RATIO_X = 5.0f
private const val BANNER_ASPECT_RATIO_Y = 2.0f
private const val MAX_BANNER_WIDTH = 1200
private const val MAX_BANNER_HEIGHT = 480
private const val PROFILE_IMAGE_ASPECT_RATIO_X = 1.0f
private const val MAX_PROFILE_IMAGE_WIDTH = 600
private const val MAX_PROFILE_IMAGE_HEIGHT = 600

class PhotoGalleryIntentDispatcher @Inject constructor(
    private val fragmentActivity: AppCompatActivity,
    private val photoPickerResultLauncherHandler: PickVisualMediaActivityResultLauncherHandler,
    private val cameraResultLauncherHandler: TakePictureActivityResultLauncherHandler
) {
    /**
     * createTempFile puts a random part between the prefix and the suffix, so each call gives a
     * distinct file. It throws IOException if the cache directory cannot be written.
     */
    private fun createImageFile(): File = File.createTempFile(
        TEMP_FILE_NAME,
        TEMP_FILE_TYPE,
        fragmentActivity.cacheDir
    ).apply {
        // Deletion is only requested for a normal JVM exit, so the file stays in place for the
        // whole camera or crop round trip.
        deleteOnExit()
    }

    fun launchPhotoPicker() {
        // ImageOnly keeps videos out of the picker.
        photoPickerResultLauncherHandler.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun launchCamera(): File {
        val file = createImageFile()
        // The camera app needs a content URI to write into this app's private cache file.
        // getUriForFile throws IllegalArgumentException unless a provider with this
        // "<package>.provider" authority is configured to cover the cache path.
        val uri = FileProvider.getUriForFile(
            fragmentActivity,
            "${fragmentActivity.applicationContext.packageName}.provider",
            file
        )

        // The image is written straight into the file behind the URI, so the returned File is
        // where the photo lands.
        cameraResultLauncherHandler.launch(uri)

        return file
    }

    // Toolbar and widget colors are configured manually
    fun dispatchCropIntent(
        imageUri: Uri,
        imageType: ImageType
    ): File {
        // This is a plain file URI, passed to the crop activity that this call starts in the same
        // app.
        val destinationFile = createImageFile()
        val destinationUri = Uri.fromFile(destinationFile)
        val toolbarAndStatusColor = ContextCompat.getColor(fragmentActivity, color.black)
        val widgetColor = ContextCompat.getColor(fragmentActivity, color.white)
        val activeWidgetColor = ContextCompat.getColor(fragmentActivity, color.twitch_purple_8)

        // One Options object is built and shared by both branches below, so only the aspect ratio
        // and the size limit differ per image type.
        UCrop
            .Options()
            .apply {
                setHideBottomControls(true)
                setActiveWidgetColor(activeWidgetColor)
                setToolbarWidgetColor(widgetColor)
                setToolbarColor(toolbarAndStatusColor)
                setStatusBarColor(toolbarAndStatusColor)
                setToolbarTitle(fragmentActivity.getString(R.string.crop_photo))
            }.also { options ->
                when (imageType) {
                    // Banners are cropped to 5:2 and capped at 1200x480, which is also 5:2. A
                    // 3000x1200 crop is scaled to 1200x480.
                    ImageType.IMAGE_TYPE_PROFILE_BANNER -> {
                        UCrop
                            .of(imageUri, destinationUri)
                            .withAspectRatio(BANNER_ASPECT_RATIO_X, BANNER_ASPECT_RATIO_Y)
                            .withMaxResultSize(MAX_BANNER_WIDTH, MAX_BANNER_HEIGHT)
                            .withOptions(options)
                            .start(fragmentActivity, REQUEST_CODE_CROP_ACTIVITY)
                    }
                    // Profile images use the same value for both axes, giving a square crop capped
                    // at 600x600.
                    ImageType.IMAGE_TYPE_PROFILE_IMAGE -> {
                        UCrop
                            .of(imageUri, destinationUri)
                            .withAspectRatio(PROFILE_IMAGE_ASPECT_RATIO_X, PROFILE_IMAGE_ASPECT_RATIO_X)
                            .withMaxResultSize(MAX_PROFILE_IMAGE_WIDTH, MAX_PROFILE_IMAGE_HEIGHT)
                            .withOptions(options)
                            .start(fragmentActivity, REQUEST_CODE_CROP_ACTIVITY)
                    }
                }
            }

        // This returns as soon as the crop screen is started. The file stays empty until cropping
        // writes to it.
        return destinationFile
    }
}
