package tv.twitch.android.shared.ads.pub

sealed class GrandDadsResponse {
    /**
     * Response from successful grand dads request.
     */
    data class Success(
        /**
         * GrandDad ad token.
         */
        val radToken: String,
        /**
         * Whether ad request should be declined.
         */
        val shouldDecline: Boolean,
        /**
         * An optional decline reason.
         */
        val reason: String?
    ) : GrandDadsResponse()

    /**
     * Returned when no GrandDads context could be obtained, carrying no token or decline decision.
     */
    object AdContextUnavailable : GrandDadsResponse()
}
