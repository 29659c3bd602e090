/*
 * Keeps a random UUID request id, replaced on each generateRequestId call and readable in between.
 */
package tv.twitch.android.core.fetchers

import java.util.UUID
import javax.inject.Inject

class RequestIdHolder @Inject constructor() {
    var requestId = UUID.randomUUID().toString()
        private set

    fun generateRequestId(): String {
        requestId = UUID.randomUUID().toString()
        return requestId
    }
}
