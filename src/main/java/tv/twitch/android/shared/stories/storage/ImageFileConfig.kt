package tv.twitch.android.shared.stories.storage

import android.graphics.Bitmap
import java.util.UUID

/**
 * @property compressionFormat: see [Bitmap.CompressFormat]
 * @property extension: the string file extension which is appended to the generated temporary story image file
 * @property quality: see `quality` parameter within [Bitmap.compress]
 * @property generateFileName: this provides a unique file name for any file generated from the supplied [ImageFileConfig]
 */
sealed class ImageFileConfig(
    val compressionFormat: Bitmap.CompressFormat,
    private val extension: String,
    val quality: Int,
) {
    /**
     * JPEG at 85 quality trades some quality for smaller files.
     */
    object JPEG : ImageFileConfig(Bitmap.CompressFormat.JPEG, ".jpeg", 85)
    /**
     * PNG is lossless, so Bitmap.compress ignores its quality value.
     */
    object PNG : ImageFileConfig(Bitmap.CompressFormat.PNG, ".png", 100)

    /**
     * The random UUID makes every call return a new name, even with the same config.
     */
    fun generateFileName(filePrefix: String = TEMP_STORY_IMAGE_FILE_PREFIX) =
        "$filePrefix${UUID.randomUUID()}$extension"
}

/**
 * This duplicates AssetCacheHelper.TEMP_STORY_IMAGE_FILE_PREFIX, and both must stay equal so cache
 * files keep one naming scheme.
 */
private const val TEMP_STORY_IMAGE_FILE_PREFIX = "twitch_story_asset_"
