package tv.twitch.android.models

/**
 * The scope of the category selector to be used.
 */
enum class CategorySelectorScope {
    /**
     * Selects which flow the category selector serves.
     */
    STREAM_INFO,
    SCHEDULE_MANAGEMENT,
    MOBILE_BROADCASTING
}
