/*
 * Result of a stream key lookup, which is either a key value or an error type.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.pub.data

sealed class StreamKeyResponse {
    /**
     * The value defaults to an empty string and is left empty by the debug paths that report
     * eligibility.
     */
    data class StreamKey(val value: String = "") : StreamKeyResponse()
    data class StreamKeyError(val errorType: StreamKeyErrorType) : StreamKeyResponse()

    companion object {
        /**
         * Used when the query returns neither a key nor an error, and by the UNABLE_TO_STREAM
         * debug state. The message holds a $1 placeholder, and links holds one entry.
         */
        fun defaultEligibilityError(): StreamKeyResponse {
            return StreamKeyError(
                errorType = StreamKeyErrorType.Generic(
                    code = "generic_ineligible",
                    localizedMessage = "You cannot stream from this account right now. Please visit $1 for assistance.",
                    links = listOf(
                        "https://support.example/help"
                    )
                )
            )
        }
    }
}
