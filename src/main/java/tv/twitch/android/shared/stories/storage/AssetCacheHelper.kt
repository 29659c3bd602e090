package tv.twitch.android.shared.stories.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.view.drawToBitmap
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import tv.twitch.android.shared.mediadownloader.CachedMediaDownloader
import tv.twitch.android.util.Logger

class AssetCacheHelper @Inject constructor(
    private val context: Context,
    private val drawableTransformer: DrawableTransformer,
    private val remoteAssetDownloader: RemoteAssetDownloader,
) {

    /**
     * Downloads remote asset with [remoteAssetDownloader] and saves the resulting
     * bitmap to a [File] in the stories cache directory.
     */
    fun downloadAndSaveRemoteImage(url: String, imageFileConfig: ImageFileConfig): File? {
        // This decodes and compresses synchronously, so call it off the main thread.
        return downloadRemoteimage(url).toFile(context, imageFileConfig)
    }

    /**
     * Downloads remote asset with [remoteAssetDownloader]
     */
    fun downloadRemoteimage(url: String) = remoteAssetDownloader.downloadImageBitmap(url)

    /**
     * An error result is reported as null, and its details are dropped.
     */
    suspend fun downloadAndSaveVideo(url: String): Uri? = when (val result = remoteAssetDownloader.downloadVideo(url)) {
        is CachedMediaDownloader.Result.Success -> result.fileUri
        is CachedMediaDownloader.Result.Error -> null
    }

    fun saveDrawable(
        drawable: Drawable,
        imageFileConfig: ImageFileConfig,
        width: Int?,
        height: Int?
    ): File? {
        return drawableTransformer.transformDrawableToBitmap(drawable, width, height).toFile(context, imageFileConfig)
    }

    fun saveCroppedAndScaledDrawable(
        drawable: Drawable,
        imageFileConfig: ImageFileConfig,
        width: Int = MAX_WIDTH_PIXELS,
        height: Int = MAX_HEIGHT_PIXELS
    ): File? {
        // The intrinsic size is drawn first, then cropped to the target ratio and scaled, so the
        // drawable is not distorted.
        return drawableTransformer
            .transformDrawableToBitmap(sourceDrawable = drawable).cropAndScale(width, height)
            .toFile(context, imageFileConfig)
    }

    /**
     * Draws [view] as it is laid out now into a bitmap and saves it to a [File] in the stories
     * cache directory; null when the view has no size yet or the file could not be written.
     */
    fun saveViewAsImage(view: View, imageFileConfig: ImageFileConfig): File? {
        if (view.width == 0 || view.height == 0) return null
        return view.drawToBitmap().toFile(context, imageFileConfig)
    }

    fun deleteTempFiles() {
        try {
            // This removes the whole stories cache directory, including files that other calls
            // have only just returned.
            getCacheDirectory(context).deleteRecursively()
        } catch (e: Exception) {
            Logger.e("Error deleting temporary story files: ${e.message}")
        }
    }

    companion object {

        private const val TEMP_STORIES_CACHE_DIR_NAME: String = "twitch_stories"
        private const val VIDEOS_DIR_NAME: String = "Twitch"

        const val MAX_WIDTH_PIXELS = 1080
        const val MAX_HEIGHT_PIXELS = 1920

        private fun maybeMakeTwitchDirectory(directory: File): File {
            return File(directory, VIDEOS_DIR_NAME).apply {
                // The directory is only logged when mkdir succeeds, and the same File is returned
                // even if creation fails.
                if (!exists() && mkdir()) {
                    Logger.d("Directory created for twitch stories output")
                }
            }
        }

        @Suppress("DEPRECATION")
        fun getVideosDirectory(): File {
            // The !! throws if external storage gives no DCIM directory.
            return maybeMakeTwitchDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)!!,
            )
        }

        /**
         * Throws FileNotFoundException when the directory is missing and cannot be created, so
         * every save path depends on this succeeding.
         */
        fun getCacheDirectory(context: Context): File =
            File("${context.cacheDir.absolutePath}${File.separator}$TEMP_STORIES_CACHE_DIR_NAME")
                .apply { if (!exists() && !mkdir()) throw FileNotFoundException() }

        /**
         * Used to generate a unique name for story assets.
         *
         * Defaults to temporary path.
         */
        const val TEMP_STORY_IMAGE_FILE_PREFIX = "twitch_story_asset_"
    }
}
