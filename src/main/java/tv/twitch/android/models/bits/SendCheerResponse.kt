package tv.twitch.android.models.bits

/**
 * Result of sending a cheer
 * Success - bits were sent successfully
 * Error - something went wrong
 */
sealed class SendCheerResponse {
    /**
     * Both outcomes are singletons carrying no data, so callers only learn success or failure.
     */
    object Success: SendCheerResponse()
    object Error: SendCheerResponse()
}
