/*
 * Lists the kinds of search suggestion with their trackingStr values. Parceling stores the entry
 * name, so renaming an entry changes parceled data.
 */
package tv.twitch.android.models.search

/**
 * Kind of search suggestion
 */
enum class SuggestionTrackingType(val trackingStr: String) {
    Live("live"),
    Channel("channel"),
    Category("category"),
    Text("text"),
    History("history"),
    ColdStartChannel("cold_start_channel"),
    ColdStartCategory("cold_start_category"),
    DirectToChannel("direct_to_channel"),
}
