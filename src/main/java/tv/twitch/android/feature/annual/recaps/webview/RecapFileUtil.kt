package tv.twitch.android.feature.annual.recaps.webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class RecapFileUtil @Inject constructor() {

    /**
     * Take an encoded image string, decode it, store it in cache and return a content Uri for it.
     * @param activity activity used to reach the cache and the file provider.
     * @param filename filename to use in cache.
     * @param encodedImage encoded string representation of an image.
     * @return the Uri of the encoded image file, or null if it could not be stored.
     */
    fun storeImageAsUri(
        activity: FragmentActivity,
        filename: String,
        encodedImage: String
    ): Uri? {

        // Drop everything up to and including the first comma (the data URL prefix).
        val commaIndex = encodedImage.indexOf(",")
        // With no comma, indexOf gives -1 and the whole string is decoded.
        val imageString: String = encodedImage.substring(commaIndex + 1)
        // Flag 0 is Base64.DEFAULT; a malformed input throws IllegalArgumentException here,
        // outside the try, so it reaches the caller rather than returning null.
        val bitmapData: ByteArray = Base64.decode(imageString, 0)

        return try {
            // Write the image to a file.
            val bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
            // decodeByteArray returns null when the bytes are not a decodable image.
            if (bitmap == null) {
                return null
            }
            // Keep only the last path segment so the file stays inside the cache directory.
            val outputFile = File(activity.cacheDir, File(filename).name)
            FileOutputStream(outputFile).use { outputFileOutputStream ->
                // The output is always PNG whatever the source format; quality 100 is ignored for
                // lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputFileOutputStream)
                outputFileOutputStream.flush()
                // The stream is closed even if compress or flush throws; the catch turns that into
                // a null result.
            }
            // The authority must match a provider declared as "<packageName>.provider" that
            // exposes the cache directory, or this throws and null is returned.
            FileProvider.getUriForFile(
                activity,
                "${activity.applicationContext.packageName}.provider",
                outputFile
            )
        } catch (e: Exception) {
            null
        }
    }
}
