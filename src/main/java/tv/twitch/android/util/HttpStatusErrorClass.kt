/*
 * Sorts HTTP status codes into 4xx and 5xx classes, where from returns null for any other code,
 * such as 302.
 */
package tv.twitch.android.util

enum class HttpStatusErrorClass (private val range: ClosedRange<Int>) {
    SC_4XX(400..499),
    SC_5XX(500..599);

    companion object {
        val ALL_ERROR_CLASSES = HashSet<HttpStatusErrorClass>(values().toList())

        fun from(statusCode: Int) = values().find { it.range.contains(statusCode) }
    }
}
