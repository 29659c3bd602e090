/*
 * Turns the results of the phone number mutations (delete, update and confirmation) into the login
 * module's response models. Each method checks the payload's error, and a missing payload or
 * missing error counts as the no-error outcome. An error code is mapped either to a specific case
 * or to Unknown. The confirmation mutation's data is read two ways, once for resending a code and
 * once for verifying one, and the two disagree on MISSING_OTP.
 */
package tv.twitch.android.shared.api.two.account

import javax.inject.Inject
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeError
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeResponse
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberError
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberResponse
import tv.twitch.gql.DeletePhoneNumberMutation
import tv.twitch.gql.UpdatePhoneNumberConfirmationMutation
import tv.twitch.gql.UpdatePhoneNumberMutation
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationErrorCode
import tv.twitch.gql.type.UpdatePhoneNumberErrorCode
import tv.twitch.gql.type.UpdateUserErrorCode

class PhoneNumberVerificationParser @Inject constructor() {

    fun parseDeletePhoneNumberResponse(data: DeletePhoneNumberMutation.Data): RemovePhoneNumberResponse {
        // Only REAUTH_NEEDED is kept as its own case. Any other code, including constants added to
        // the enum later, falls to else and becomes Unknown with no message, so the server text is
        // dropped.
        return data.updateUser?.error?.let {
            val error = when (it.code) {
                UpdateUserErrorCode.REAUTH_NEEDED -> RemovePhoneNumberError.ReAuthNeeded
                else -> RemovePhoneNumberError.Unknown(null)
            }
            RemovePhoneNumberResponse.Error(error)
        } ?: RemovePhoneNumberResponse.Success
    }

    /**
     * The return is nullable: with no error payload this gives null, not Success, so callers must
     * treat null as the no-error result.
     */
    fun parseResendVerificationCodeResponse(data: UpdatePhoneNumberConfirmationMutation.Data): ResendPhoneNumberVerificationCodeResponse? {
        return data.updatePhoneNumberConfirmation?.error?.let {
            // This when lists every enum constant and has no else, so it must stay exhaustive, and
            // a new error code constant will not compile until it is mapped here.
            when (it.code) {
                UpdatePhoneNumberConfirmationErrorCode.REAUTH_NEEDED ->
                    ResendPhoneNumberVerificationCodeResponse.Error(ResendPhoneNumberVerificationCodeError.ReAuthNeeded)
                UpdatePhoneNumberConfirmationErrorCode.REQUEST_THROTTLED ->
                    ResendPhoneNumberVerificationCodeResponse.Error(ResendPhoneNumberVerificationCodeError.RequestThrottled)
                UpdatePhoneNumberConfirmationErrorCode.INVALID_OTP,
                UpdatePhoneNumberConfirmationErrorCode.PHONE_LINKED_TO_SUSPENDED_ACCOUNT,
                UpdatePhoneNumberConfirmationErrorCode.INVALID_PHONE_NUMBER,
                UpdatePhoneNumberConfirmationErrorCode.LIMIT_REACHED,
                UpdatePhoneNumberConfirmationErrorCode.UNKNOWN_ERROR,
                UpdatePhoneNumberConfirmationErrorCode.PHONE_NUMBER_DISABLED_FOR_REUSE,
                UpdatePhoneNumberConfirmationErrorCode.UNKNOWN__ ->
                    ResendPhoneNumberVerificationCodeResponse.Error(ResendPhoneNumberVerificationCodeError.Unknown(it.message))
                // MISSING_OTP is the only error code read as success here, while the verify method
                // below treats it as Unknown.
                UpdatePhoneNumberConfirmationErrorCode.MISSING_OTP ->
                    ResendPhoneNumberVerificationCodeResponse.Success
            }
        }
    }

    fun parseUpdatePhoneNumberConfirmationResponse(data: UpdatePhoneNumberConfirmationMutation.Data): VerifyPhoneNumberResponse {
        // Reads the same data type as the resend parser, but here every code becomes an error, and
        // success carries the access token.
        return data.updatePhoneNumberConfirmation?.error?.let {
            val error = when (it.code) {
                UpdatePhoneNumberConfirmationErrorCode.REAUTH_NEEDED ->
                    VerifyPhoneNumberError.ReAuthNeeded
                UpdatePhoneNumberConfirmationErrorCode.REQUEST_THROTTLED ->
                    VerifyPhoneNumberError.RequestThrottled
                // INVALID_OTP gets its own case here, while the resend parser folds it into
                // Unknown.
                UpdatePhoneNumberConfirmationErrorCode.INVALID_OTP ->
                    VerifyPhoneNumberError.InvalidVerificationCode
                UpdatePhoneNumberConfirmationErrorCode.PHONE_LINKED_TO_SUSPENDED_ACCOUNT,
                UpdatePhoneNumberConfirmationErrorCode.INVALID_PHONE_NUMBER,
                UpdatePhoneNumberConfirmationErrorCode.LIMIT_REACHED,
                UpdatePhoneNumberConfirmationErrorCode.MISSING_OTP,
                UpdatePhoneNumberConfirmationErrorCode.UNKNOWN_ERROR,
                UpdatePhoneNumberConfirmationErrorCode.PHONE_NUMBER_DISABLED_FOR_REUSE,
                UpdatePhoneNumberConfirmationErrorCode.UNKNOWN__ ->
                    VerifyPhoneNumberError.Unknown(it.message)
            }
            // With no error, Success gets the payload's accessToken, which is null when the token
            // or the whole payload is missing.
            VerifyPhoneNumberResponse.Error(error)
        } ?: VerifyPhoneNumberResponse.Success(data.updatePhoneNumberConfirmation?.accessToken)
    }

    fun parseUpdatePhoneNumberResponse(data: UpdatePhoneNumberMutation.Data): UpdateOrAddPhoneNumberResponse {
        return data.updatePhoneNumber?.error?.let {
            val error = when (it.code) {
                // Like the confirmation parsers, this when has no else, so every
                // UpdatePhoneNumberErrorCode constant must be listed. Server values the enum does
                // not know arrive as UNKNOWN__ and keep their message.
                UpdatePhoneNumberErrorCode.REAUTH_NEEDED -> UpdateOrAddPhoneNumberError.ReAuthNeeded
                UpdatePhoneNumberErrorCode.REQUEST_THROTTLED -> UpdateOrAddPhoneNumberError.RequestThrottled
                UpdatePhoneNumberErrorCode.PHONE_LINKED_TO_SUSPENDED_ACCOUNT,
                UpdatePhoneNumberErrorCode.INVALID_PHONE_NUMBER,
                UpdatePhoneNumberErrorCode.LIMIT_REACHED,
                UpdatePhoneNumberErrorCode.UNKNOWN_ERROR,
                UpdatePhoneNumberErrorCode.PHONE_NUMBER_DISABLED_FOR_REUSE,
                UpdatePhoneNumberErrorCode.UNKNOWN__ ->
                    UpdateOrAddPhoneNumberError.Unknown(it.message)
            }
            UpdateOrAddPhoneNumberResponse.Error(error)
        } ?: UpdateOrAddPhoneNumberResponse.Success
    }
}
