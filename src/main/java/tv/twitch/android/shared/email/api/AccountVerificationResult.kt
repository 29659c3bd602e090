/*
 * The result of validating a code: Success, or Failure carrying the mapped error.
 */
package tv.twitch.android.shared.email.api

sealed class AccountVerificationResult {
    object Success : AccountVerificationResult()

    data class Failure(
        val error: ValidateVerificationCodeErrorCode
    ) : AccountVerificationResult()
}
