/*
 * Turns client-integrity events into analytics calls. The challenge-flow event carries four fixed
 * string fields, while the fields of the integrity-token fetch event depend on the fetch type.
 */
package tv.twitch.android.api.graphql

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.clientintegrity.ClientIntegrityTracker

class ClientIntegrityTrackerImpl @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : ClientIntegrityTracker {

    override fun trackChallengeFlow(
        type: ClientIntegrityTracker.ChallengeFlowType,
        operation: String,
        requestId: String,
        challengeType: String
    ) {
        // Enum arguments are sent as their stringValue, not as the enum name.
        val payload = mapOf(
            Pair("type", type.stringValue),
            Pair("operation", operation),
            Pair("request_id", requestId),
            Pair("challenge_type", challengeType)
        )
        analyticsTracker.trackEvent("client_operation_challenge", payload)
    }

    override fun trackIntegrityTokenFetch(
        type: ClientIntegrityTracker.TokenFetchType,
        retryAttempt: Int?,
        requestId: String?,
        clientRequestId: String?,
        reason: ClientIntegrityTracker.TokenFetchReason
    ) {
        val payload = mutableMapOf<String, Any?>(
            Pair("type", type.stringValue)
        )
        // The retry count is sent only on FAILURE and the request id only on SUCCESS, and any
        // other type carries neither. A failure that was passed a requestId still drops it.
        if (type == ClientIntegrityTracker.TokenFetchType.FAILURE) {
            payload["retry_attempt"] = retryAttempt
        }
        if (type == ClientIntegrityTracker.TokenFetchType.SUCCESS) {
            payload["request_id"] = requestId
        }
        // This key is always added, even when null, so it is present in the map with a null value.
        payload["client_request_id"] = clientRequestId
        payload["reason"] = reason.stringValue

        analyticsTracker.trackEvent("integrity_token_fetch", payload)
    }

    companion object
}
