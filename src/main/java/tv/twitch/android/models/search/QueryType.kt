package tv.twitch.android.models.search

/**
 * Type of search bar query when a search is committed
 */
enum class QueryType(val trackingStr: String) {
    /**
     * The trackingStr value is what gets reported for tracking, while the enum name is what gets
     * parceled.
     */
    Suggestion("suggestion"),
    History("history"),
    UserTyped("user_typed"),
    ShowAll("show_all"),
}
