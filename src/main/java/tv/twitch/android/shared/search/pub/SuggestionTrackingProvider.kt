package tv.twitch.android.shared.search.pub

import tv.twitch.android.models.search.SuggestionTrackingInfo

// Exposes the suggestion tracking info associated with search.
interface SuggestionTrackingProvider {
    /**
     * Null when no suggestion tracking info applies.
     */
    val suggestionTrackingInfo: SuggestionTrackingInfo?
}
