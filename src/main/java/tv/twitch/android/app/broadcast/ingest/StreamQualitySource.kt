package tv.twitch.android.app.broadcast.ingest

/** Where stream quality settings came from: the defaults, or an ingest test's recommendation. */
enum class StreamQualitySource {
    DEFAULT,
    RECOMMENDED
}
