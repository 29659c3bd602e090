/*
 * Copies the contents of a URL into a file, either one the caller supplies or a new temp file in
 * the app cache, and returns a content Uri for it. requestDownloadFromUrl does the work inside a
 * Single on the IO scheduler and delivers the result on the main thread. Any failure is returned
 * as Result.Error, so the Single itself never emits an error.
 */
package tv.twitch.android.shared.mediadownloader

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import javax.inject.Inject

class CachedMediaDownloader @Inject constructor(private val context: Context) {
    sealed class Result {
        data class Error(private val error: Throwable) : Result()
        data class Success(val fileUri: Uri) : Result()
    }

    @Throws(IOException::class)
    private fun copyUrlStreamToFile(url: URL, outputFile: File): Uri {
        url.openStream().use { stream ->
            BufferedOutputStream(FileOutputStream(outputFile)).use { output ->
                stream.copyTo(output)
            }
        }
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's shared paths; the caller turns that into Result.Error.
        return FileProvider.getUriForFile(context, context.packageName + ".provider", outputFile)
    }

    @Throws(Exception::class)
    private fun generateOutputFile(urlString: String?): File {
        if (urlString.isNullOrBlank()) {
            throw Exception("url string is null or blank.")
        }
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlString)
        // For a URL ending in "clip.mp4", the temp file is created as "twitch_<random>.mp4" in the
        // cache directory.
        val tempFile = File.createTempFile("twitch_", ".$fileExtension", context.cacheDir)
        tempFile.deleteOnExit()
        return tempFile
    }

    fun requestDownloadFromUrl(rawUrl: String?, outputFile: File? = null): Single<Result> {
        // A null rawUrl stays null. URL(null) then throws, which yields Result.Error even when an
        // outputFile is given.
        val url = rawUrl?.trim()
        return Single.fromCallable<Result> {
            try {
                val output = outputFile ?: generateOutputFile(url)
                val copiedFileUri = copyUrlStreamToFile(URL(url), output)
                Result.Success(copiedFileUri)
            } catch (e: Throwable) {
                Result.Error(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
