package tv.twitch.android.feature.tablet.homeshelf

import android.net.Uri
import java.security.InvalidParameterException
import javax.inject.Inject
import tv.twitch.android.util.CoreDateUtil

/** Utility Class to assist with common logic for homemediarow. */
class HomeMediaRowUtil @Inject constructor(
        private val coreDateUtil: CoreDateUtil
) {

    private fun createBaseUriBuilder(): Uri.Builder {
        // Every link carries the tt_medium=media-row query parameter, so visits from the media row
        // can be told apart.
        return Uri.Builder()
                .scheme("https")
                .authority("www.twitch.tv")
                .appendQueryParameter("tt_medium", "media-row")
    }

    /** Creates uri for the home page. */
    fun createHomeUri(): Uri {
        return createBaseUriBuilder().build()
    }

    /** Creates uri for the stream preview image given [previewImageUrl]. */
    @Throws(Exception::class)
    fun createPreviewImageUri(previewImageUrl: String): Uri {
        // An empty URL is rejected before parsing, so the caller gets an exception rather than an
        // image URI without a host.
        if (previewImageUrl.isEmpty()) {
            throw InvalidParameterException("Empty Preview Image URL")
        }
        // Adding the current time makes the URI different on each call, so an image cached for an
        // older URI is not reused.
        val time = coreDateUtil.convertCurrentTimeToISO8601FormattedString()
        return Uri.parse(previewImageUrl)
            .buildUpon()
            .appendQueryParameter("time", time)
            .build()
    }

    /** Creates deep link url for said stream given a [channelName] and [channelId]. */
    fun createStreamUri(
        channelName: String,
        channelId: Int,
        modelTrackingId: String?,
        itemPosition: Int
    ): Uri {
        return createBaseUriBuilder()
            .appendPath(channelName)
            .appendQueryParameter("channel_id", channelId.toString())
            .appendQueryParameter("model_tracking_id", modelTrackingId)
            .appendQueryParameter("item_position", itemPosition.toString())
            .build()
    }

    /** Creates deep link url for said vod given [videoId]. */
    fun createVideoUri(videoId: String): Uri {
        return createBaseUriBuilder()
            .appendPath("v")
            .appendPath(videoId)
            .build()
    }
}
