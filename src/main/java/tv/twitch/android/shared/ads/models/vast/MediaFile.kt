/*
 * Describes one media file and sorts its MIME type into audio or video by regex.
 */
package tv.twitch.android.shared.ads.models.vast

data class MediaFile(
    val mediaUrl: String?,
    val bitrate: Int?,
    val type: String?,
    var width: Int?,
    var height: Int?
) {
    /**
     * The regex must match the whole type, and (?i) makes only the part after "audio/" ignore
     * case, so "audio/MP3" matches but "Audio/mp3" does not.
     */
    val isAudioAdMedia: Boolean
        get() = type?.matches(Regex("audio/.*(?i)(mp3)")) == true

    val isVideoAdMedia: Boolean
        get() = type?.matches(Regex("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)")) == true

    companion object
}
