/*
 * Holds the current search session id and the last suggestion id, both shared by whoever injects
 * this instance.
 */
package tv.twitch.android.shared.search

import java.util.UUID

import javax.inject.Inject

class SearchSessionIdProvider @Inject constructor() {

    /**
     * A random id exists from construction, so callers always read a non-empty session.
     */
    var currentSearchSessionId: String = UUID.randomUUID().toString()
        private set

    /**
     * Publicly writable, and nothing in this class reads or clears it.
     */
    var pastSearchSuggestionId: String? = null

    fun generateNewSearchSessionId() {
        currentSearchSessionId = UUID.randomUUID().toString()
    }

    fun setFromExternalSearchEntrypoint(searchSessionId: String) {
        currentSearchSessionId = searchSessionId
    }
}
