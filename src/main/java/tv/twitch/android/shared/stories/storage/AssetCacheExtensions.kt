/*
 * Helpers that turn story media into bitmaps and files. A content Uri is decoded into a bitmap,
 * cropped around its center to a target aspect ratio, and scaled to an exact size or a bounded
 * size. Results are written as uniquely named files in the stories cache directory from
 * AssetCacheHelper, and write failures become null. Video size is read through
 * MediaMetadataRetriever, with rotation applied so callers get the size as displayed.
 */
package tv.twitch.android.shared.stories.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.annotation.WorkerThread
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import tv.twitch.android.util.Logger

/**
 * Cropping to the target ratio before scaling keeps the image from being stretched. For example,
 * 3000x2000 to 1080x1920 (ratio 0.5625) is first cropped to 1125x2000 at x=937, then scaled.
 */
fun Bitmap.cropAndScale(width: Int, height: Int): Bitmap =
    Bitmap.createScaledBitmap(cropMiddle(targetAspectRatio = width.toFloat() / height), width, height, true)

/**
 * Crops an image from the middle, keeping its center but modifying its aspect ratio to [targetAspectRatio].
 */
fun Bitmap.cropMiddle(targetAspectRatio: Float): Bitmap {
    val aspectRatio = width.toFloat() / height
    var width = width.toFloat()
    var height = height.toFloat()
    var x = 0f
    var y = 0f

    when {
        // The source is too wide, so full height is kept and width is trimmed equally from both
        // sides.
        aspectRatio > targetAspectRatio -> {
            width = height * targetAspectRatio
            x = (this.width - width) / 2
        }
        // The source is too tall, so full width is kept. For example, 1000x2000 with target 1.0
        // gives height 1000 at y=500.
        aspectRatio < targetAspectRatio -> {
            height = width / targetAspectRatio
            y = (this.height - height) / 2
        }
        else -> {
            // Image is already the exact aspect ratio, nothing needed to do here!
        }
    }

    // Offsets and sizes are truncated, never rounded up, so x + width never exceeds the source
    // width (and likewise for height).
    return Bitmap.createBitmap(this, x.toInt(), y.toInt(), width.toInt(), height.toInt())
}

/**
 * When metadata is missing, both sizes are 0, so this float division gives NaN (or Infinity if
 * only the height is 0) instead of throwing.
 */
fun Uri.getSourceAspectRatio(context: Context): Float = getSourceDimens(context).let { size -> size.width.toFloat() / size.height }

/**
 * Gets the video dimensions of this uri, with width and height swapped when the video
 * is rotated by 90 or 270 degrees.
 */
fun Uri.getSourceDimens(context: Context): Size {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(context, this)

        // Missing metadata keys default to 0 rather than failing.
        val orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
        val codecWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val codecHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0

        // A 90 or 270 degree rotation means the frames are stored sideways. For example, a codec
        // size of 1920x1080 is returned as 1080x1920.
        return if (orientation == 90 || orientation == 270) {
            Size(codecHeight, codecWidth)
        } else {
            Size(codecWidth, codecHeight)
        }
    } finally {
        // The retriever is released before returning, even when an exception is thrown above.
        retriever.release()
    }
}

/**
 * Keeps the aspect ratio and shrinks only, never enlarges. The longer side becomes maxMeasurement;
 * for example, 4000x3000 with max 1920 becomes 1920x1440.
 */
fun Bitmap.scale(maxMeasurement: Int): Bitmap {
    if (width <= maxMeasurement && height <= maxMeasurement) {
        return this
    }

    // Square images take the else branch, so both sides become maxMeasurement.
    val (resizedImageWidth, resizedImageHeight) = if (width > height) {
        maxMeasurement.toFloat() to (height * (maxMeasurement.toFloat() / width))
    } else {
        width * (maxMeasurement.toFloat() / height) to maxMeasurement.toFloat()
    }

    return Bitmap.createScaledBitmap(this, resizedImageWidth.toInt(), resizedImageHeight.toInt(), true)
}

@Suppress("DEPRECATION")
fun Uri.toBitmap(context: Context): Bitmap? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Any decode failure is turned into null.
            runCatching { ImageDecoder.createSource(context.contentResolver, this).let { ImageDecoder.decodeBitmap(it) } }.getOrNull()
        } else {
            // On older releases, exceptions from getBitmap reach the caller instead of becoming
            // null.
            MediaStore.Images.Media.getBitmap(context.contentResolver, this)
        }
    }

@WorkerThread
@Suppress("TooGenericExceptionCaught")
fun Bitmap.toFile(
    context: Context,
    imageFileConfig: ImageFileConfig,
): File? {
    try {
        // If the cache directory cannot be created, this throws FileNotFoundException, which the
        // catch below turns into null.
        val cacheDir = AssetCacheHelper.getCacheDirectory(context)
        val imageFile = File(cacheDir, imageFileConfig.generateFileName())
        // The stream is always closed. If compress throws, the exception is logged and
        // null is returned.
        FileOutputStream(imageFile).use { outputStream ->
            compress(imageFileConfig.compressionFormat, imageFileConfig.quality, outputStream)
            outputStream.flush()
        }
        return imageFile
    } catch (e: Exception) {
        Logger.e("Failed to save bitmap to file: $e")
        return null
    }
}

/**
 * A null file maps to Uri.EMPTY, so callers always receive a non-null Uri.
 */
fun File?.toUri(): Uri = this?.let { Uri.fromFile(it) } ?: Uri.EMPTY

/**
 * Copies this stream into a new file in the stories cache directory and closes it.
 */
@WorkerThread
fun InputStream.toFile(context: Context, fileExtension: String): File? {
    // This runs before the try, so a failure to create the cache directory is thrown to the caller
    // rather than returned as null.
    val cacheDir = AssetCacheHelper.getCacheDirectory(context)
    // fileExtension is appended verbatim, so it must carry its own dot.
    val file = File(cacheDir, "${AssetCacheHelper.TEMP_STORY_IMAGE_FILE_PREFIX}${UUID.randomUUID()}$fileExtension")

    return try {
        // The outer use closes this input stream whether copying succeeds or fails.
        use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8 * 1024 * 1024)
                var lengthRead: Int
                // read returns -1 at end of stream, and the loop also stops on a zero-length read.
                while (input.read(buffer).also { lengthRead = it } > 0) {
                    output.write(buffer, 0, lengthRead)
                }
            }
        }
        file
    } catch (e: Exception) {
        Logger.e("Failed to parse InputStream to File for story composer", e)
        null
    }
}
