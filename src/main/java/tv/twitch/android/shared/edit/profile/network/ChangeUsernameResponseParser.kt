/*
 * Maps the change username mutation result into Success or Failure. Success holds a user model
 * parsed from the current user fragment. Failure holds an app-side error code. A non-null server
 * error code takes priority over any user data in the same payload. The method never returns null,
 * even when data itself is null.
 */
package tv.twitch.android.shared.edit.profile.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.shared.edit.profile.data.ChangeUsernameResponse
import tv.twitch.gql.ChangeUsernameMutation
import tv.twitch.gql.type.ChangeUsernameErrorCode

class ChangeUsernameResponseParser @Inject constructor(private val userModelParser: CoreUserModelParser) {
    fun parseChangeUsernameResponse(data: ChangeUsernameMutation.Data?): ChangeUsernameResponse {
        // This is null when data, the mutation payload, its error or the code is absent. In that
        // case control falls through to the user fragment check.
        val errorCode = data?.changeUsername?.error?.code
        // With no error code and no user fragment, the result is Failure(Unknown(null)). So a null
        // or empty response still gives callers a definite failure.
        return when {
            errorCode != null -> ChangeUsernameResponse.Failure(
                when (errorCode) {
                    ChangeUsernameErrorCode.REAUTH_NEEDED -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.ReauthNeeded
                    }
                    ChangeUsernameErrorCode.LOGIN_CHANGE_COOLDOWN -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.LoginChangeCooldown
                    }
                    ChangeUsernameErrorCode.LOGIN_UNAVAILABLE -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.LoginUnavailable
                    }
                    ChangeUsernameErrorCode.LOGIN_TOO_SHORT -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.LoginTooShort
                    }
                    ChangeUsernameErrorCode.LOGIN_TOO_LONG -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.LoginTooLong
                    }
                    ChangeUsernameErrorCode.LOGIN_CONTAINS_INVALID_CHARACTERS -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.LoginContainsInvalidCharacters
                    }
                    ChangeUsernameErrorCode.LOGIN_CHANGE_EMAIL_VERIFIED -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.LoginChangeEmailVerified
                    }
                    // Throttling, a generic server error and any enum value this client does not
                    // recognize all become Unknown. Unknown keeps the server's raw value instead
                    // of a dedicated app code.
                    ChangeUsernameErrorCode.REQUESTS_THROTTLED,
                    ChangeUsernameErrorCode.UNKNOWN_ERROR,
                    ChangeUsernameErrorCode.UNKNOWN__ -> {
                        ChangeUsernameResponse.ChangeUsernameErrorCode.Unknown(errorCode.rawValue)
                    }
                }
            )
            else -> data?.changeUsername?.user?.currentUserModelFragment
                ?.let { ChangeUsernameResponse.Success(userModelParser.fromCurrentUserModelFragment(it)) }
                ?: ChangeUsernameResponse.Failure(ChangeUsernameResponse.ChangeUsernameErrorCode.Unknown(null))
        }
    }
}
