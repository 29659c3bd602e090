/*
 * App-side error codes that fromGql maps GraphQL validation errors onto.
 */
package tv.twitch.android.shared.email.api

enum class ValidateVerificationCodeErrorCode {
    INCORRECT_CODE,
    TOO_MANY_FAILED_ATTEMPTS,
    RATE_LIMITED,
    UNKNOWN,
    GQL_UNKNOWN_ENUM
}
