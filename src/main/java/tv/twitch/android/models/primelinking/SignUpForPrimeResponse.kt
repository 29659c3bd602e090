/*
 * Models a sign-up result as either a Success status or an Error code, never both.
 */
package tv.twitch.android.models.primelinking

sealed class SignUpForPrimeResponse {
    data class Success(val status: PrimeGamingSignUpStatus) : SignUpForPrimeResponse()
    data class Error(val error: PrimeGamingSignupErrorCode) : SignUpForPrimeResponse()
}
