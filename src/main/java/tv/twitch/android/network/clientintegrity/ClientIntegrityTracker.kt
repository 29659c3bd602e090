/*
 * Declares the analytics hooks for integrity work. Each token fetch is reported at begin, failure
 * and success with its reason and request ids, and each challenge flow by its stage. Every enum
 * carries the string value sent for it.
 */
package tv.twitch.android.network.clientintegrity

interface ClientIntegrityTracker {

    enum class TokenFetchType(val stringValue: String) {
        BEGIN("begin"), FAILURE("failure"), SUCCESS("success");
    }

    enum class ChallengeFlowType(val stringValue: String) {
        REQUIRED("required"), COMPLETE("complete"),
        NOT_HANDLED("not_handled"), RETRY_FAILED("retry_failed");
    }

    enum class TokenFetchReason(val stringValue: String) {
        APP_BOOT("app_boot"), EXPIRATION("expiration"),
        GQL_CHALLENGE("gql-challenge"), AUTH_CHANGE("auth_change")
    }

    fun trackIntegrityTokenFetch(
        type: TokenFetchType,
        retryCount: Int?,
        responseRequestId: String?,
        clientRequestId: String?,
        reason: TokenFetchReason
    )

    fun trackChallengeFlow(
        type: ChallengeFlowType,
        operation: String,
        requestId: String,
        challengeType: String,
    )
}
