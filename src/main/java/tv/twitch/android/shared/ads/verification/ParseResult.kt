package tv.twitch.android.shared.ads.verification

/**
 * A parse that keeps going past bad entries: the item built from the good ones (null when nothing
 * could be built) and the errors of the entries that were skipped.
 */
data class ParseResult<T>(
    val item: T?,
    val errors: List<Exception>
)
