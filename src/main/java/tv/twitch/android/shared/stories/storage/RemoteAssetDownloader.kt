package tv.twitch.android.shared.stories.storage

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import tv.twitch.android.shared.mediadownloader.CachedMediaDownloader

class RemoteAssetDownloader @Inject constructor(private val context: Context, private val mediaDownloader: CachedMediaDownloader) {

  /**
   * Downloads, decodes and returns a [Bitmap] from the specified [url].
   */
  fun downloadImageBitmap(url: String): Bitmap {
    // get() blocks the calling thread until Glide finishes loading, so this must not run on the
    // main thread; a failed load throws instead of returning null.
    return Glide.with(context)
      .asBitmap()
      .load(url)
      .submit()
      .get()
  }

  /**
   * Downloads the video at the specified [url] into a temporary file in the asset cache directory.
   *
   * @return a [CachedMediaDownloader.Result] from the specified [url]. It may indicate a Success or an Error.
   */
  suspend fun downloadVideo(url: String): CachedMediaDownloader.Result {
    // Every call creates a new uniquely named file in the cache directory, so repeated downloads
    // of the same url never overwrite each other.
    val outputFile = VideoFileConfig.MP4.createTempFile(directory = AssetCacheHelper.getCacheDirectory(context))
    return mediaDownloader.requestDownloadFromUrl(url, outputFile).await()
  }
}
