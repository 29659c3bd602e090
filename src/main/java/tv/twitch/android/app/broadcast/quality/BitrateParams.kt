package tv.twitch.android.app.broadcast.quality

/** Adaptive bitrate settings (kbps): where the stream starts and the range it may move in. */
data class BitrateParams(
    val initialBitrate: Int,
    val minimumBitrate: Int,
    val maximumBitrate: Int
)
