/*
 * Decodes a local image Uri and saves a processed copy to the stories cache, JPEG by default. A
 * decode failure or a write failure short-circuits the chain to null.
 */
package tv.twitch.android.shared.stories.storage

import android.content.Context
import android.net.Uri
import java.io.File
import javax.inject.Inject

class LocalImageTransformer @Inject constructor(
    private val context: Context,
) {

    fun cropAndScale(
        imageUri: Uri,
        imageFileConfig: ImageFileConfig = ImageFileConfig.JPEG,
        width: Int = 1080,
        height: Int = 1920,
    ): File? = imageUri.toBitmap(context)
        ?.cropAndScale(width, height)
        ?.toFile(context, imageFileConfig)

    /**
     * Only the longest side is capped at measurement, while the aspect ratio is kept.
     */
    fun scale(
        imageUri: Uri,
        imageFileConfig: ImageFileConfig = ImageFileConfig.JPEG,
        measurement: Int = 1920
    ): File? = imageUri.toBitmap(context)
        ?.scale(measurement)
        ?.toFile(context, imageFileConfig)
}
