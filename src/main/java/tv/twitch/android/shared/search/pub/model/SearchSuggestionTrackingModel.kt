/*
 * Both ids are private, so only the data class's equals, hashCode and toString use them.
 */
package tv.twitch.android.shared.search.pub.model

data class SearchSuggestionTrackingModel(private val modelTrackingId: String, private val responseId: String)
