package tv.twitch.android.shared.ads.models.sdk

/**
 * The Linear part of an InLine creative. duration stays null when the creative has none.
 */
class LinearInlineType {
    var duration: Int? = null
    val mediaFiles: MutableList<MediaFile> = mutableListOf()
    val videoClicks = VideoClicksInlineType()
    val trackingEvents = TrackingEvents()

    /**
     * Natural order is highest bitrate first, so a sorted list can be scanned for the first file
     * at or under a limit.
     */
    data class MediaFile(
        val value: String,
        val type: String,
        val bitrate: Int,
        val width: Int?,
        val height: Int?
    ) : Comparable<MediaFile> {
        override fun compareTo(other: MediaFile): Int = other.bitrate.compareTo(bitrate)
    }

    override fun toString(): String = "LinearInlineType{duration=$duration, mediaFiles=$mediaFiles}"
}
