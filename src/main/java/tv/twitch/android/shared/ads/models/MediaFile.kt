package tv.twitch.android.shared.ads.models

/**
 * Contains the media url for a VideoAd
 *
 * @property mediaUrl The url for the media file
 * @property bitrate The bitrate for the media file
 * @property type The type of media for the media file
 * @property width The width of the media file
 * @property height The height of the media file
 */
data class MediaFile(
    val mediaUrl: String,
    val bitrate: Int,
    val type: String,
    val width: Int?,
    val height: Int?,
)
