package tv.twitch.android.shared.chromecast.model

import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

/**
 * Class with the minimum data required to play a media on Chromecast
 * (a subset of com.google.android.gms.cast.MediaInfo)
 */
data class ChromecastMediaItem(private val title: String,
                               private val subTitle: String,
                               private val imageUrl: String?,
                               val streamUrl: String,
                               val streamType: Int,
                               val initialPosition: Int,
                               val customData: ChromecastCustomData,
                               val analyticsData: ChromecastAnalyticsData? = null) {

    /**
     * Generates a MediaMetadata object based on the MediaItem data
     */
    fun mediaMetadata(): MediaMetadata {
        // Every item is tagged as a movie, whether live, VOD or clip.
        return MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, title)
            putString(MediaMetadata.KEY_SUBTITLE, subTitle)
            // The studio key is always set, even though its value is empty.
            putString(MediaMetadata.KEY_STUDIO, "")
            // With a null imageUrl no image is added; otherwise the same URL is added twice,
            // giving two entries in the image list.
            imageUrl?.let {
                addImage(WebImage(Uri.parse(it)))
                addImage(WebImage(Uri.parse(it))) // same image added twice
            }
        }
    }
}
