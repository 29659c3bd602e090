/*
 * Holds a random UUID string as the current tag search session id, which only generateNewSessionId
 * replaces, along with the last autocompleted tag.
 */
package tv.twitch.android.shared.tags.search

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.models.tags.Tag

class TagSearchSessionIdProvider @Inject constructor() {
    private var _currentSessionId: String = UUID.randomUUID().toString()
    val currentSessionId: String
        get() = _currentSessionId
    var lastAutoCompletedTag: Tag? = null

    fun generateNewSessionId() {
        _currentSessionId = UUID.randomUUID().toString()
    }
}
