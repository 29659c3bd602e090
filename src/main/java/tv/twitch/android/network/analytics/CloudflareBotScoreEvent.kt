/*
 * Holds a request id and a bot score and exposes them as analytics properties keyed request_id and
 * v.
 */
package tv.twitch.android.network.analytics

data class CloudflareBotScoreEvent(private val requestId: Any, private val botScore: Any) {
    fun toSpadeProperties(): Map<String, Any> = mapOf(
        "request_id" to requestId,
        "v" to botScore
    )

    companion object
}
