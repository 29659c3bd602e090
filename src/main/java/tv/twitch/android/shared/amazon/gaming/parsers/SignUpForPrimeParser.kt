/*
 * Turns the sign-up-for-Prime mutation result into a SignUpForPrimeResponse, which is either
 * Success with a status or Error with an error code. A non-null status alone decides success. The
 * error block is consulted only when the status is null. Two private mappers translate the
 * generated status and error enums into PrimeGamingSignUpStatus and PrimeGamingSignupErrorCode.
 */
package tv.twitch.android.shared.amazon.gaming.parsers

import com.amazon.gaming.gql.SignupForPrimeMutation
import com.amazon.gaming.gql.type.SignupForPrimeErrorCode
import com.amazon.gaming.gql.type.SignupForPrimeStatus
import tv.twitch.android.models.primelinking.PrimeGamingSignUpStatus
import tv.twitch.android.models.primelinking.PrimeGamingSignupErrorCode
import tv.twitch.android.models.primelinking.SignUpForPrimeResponse
import javax.inject.Inject

class SignUpForPrimeParser @Inject constructor() {

    private fun parseSignUpForPrimeErrorCode(code: SignupForPrimeErrorCode): PrimeGamingSignupErrorCode {
        return when (code) {
            SignupForPrimeErrorCode.INVALID_MARKETPLACE -> PrimeGamingSignupErrorCode.INVALID_MARKETPLACE
            SignupForPrimeErrorCode.NOT_SIGNED_IN -> PrimeGamingSignupErrorCode.NOT_SIGNED_IN
            SignupForPrimeErrorCode.NOT_SIGNED_UP_FOR_AMAZON_PRIME -> PrimeGamingSignupErrorCode.NOT_SIGNED_UP_FOR_AMAZON_PRIME
            SignupForPrimeErrorCode.UNKNOWN__, SignupForPrimeErrorCode.UNKNOWN -> PrimeGamingSignupErrorCode.UNKNOWN
        }
    }

    private fun parseSignUpForPrimeStatus(status: SignupForPrimeStatus): PrimeGamingSignUpStatus {
        return when (status) {
            SignupForPrimeStatus.IS_ALREADY_TWITCH_PRIME -> PrimeGamingSignUpStatus.IS_ALREADY_TWITCH_PRIME
            SignupForPrimeStatus.SIGN_UP_STARTED -> PrimeGamingSignUpStatus.SIGN_UP_STARTED
            // This schema enum has no plain UNKNOWN constant, so only UNKNOWN__ reaches the app's
            // UNKNOWN.
            SignupForPrimeStatus.UNKNOWN__ -> PrimeGamingSignUpStatus.UNKNOWN
        }
    }

    fun parseSignUpForPrimeResponse(data: SignupForPrimeMutation.Data): SignUpForPrimeResponse {
        val status = data.signupForPrime?.status

        // Status takes precedence: if the server sends both a status and an error, the error is
        // ignored.
        return if (status != null) {
            SignUpForPrimeResponse.Success(parseSignUpForPrimeStatus(status))
        } else {
            val errorCode = data.signupForPrime?.error?.code?.let {
                parseSignUpForPrimeErrorCode(it)
            } ?: PrimeGamingSignupErrorCode.UNKNOWN
            SignUpForPrimeResponse.Error(errorCode)
        }

    }
}
