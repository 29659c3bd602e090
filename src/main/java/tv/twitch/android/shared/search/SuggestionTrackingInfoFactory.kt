/*
 * Builds the tracking record for a recent-search suggestion, with History as both tracking and
 * query type.
 */
package tv.twitch.android.shared.search

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.models.search.QueryType
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.models.search.SuggestionTrackingType

class SuggestionTrackingInfoFactory @Inject constructor() {

    fun createFromRecentSearch(text: String, requestId: String): SuggestionTrackingInfo {
        // Arguments are positional and must follow the constructor's order. The text fills two
        // slots, and each call creates a fresh UUID, so identical inputs still yield distinct
        // records.
        return SuggestionTrackingInfo(
            null,
            UUID.randomUUID().toString(),
            null,
            null,
            SuggestionTrackingType.History,
            requestId,
            true,
            QueryType.History,
            text,
            text,
            null,
            null
        )
    }
}
