/*
 * Wraps three GraphQL mutations for email verification, all sent through the injected
 * GraphQlService, which is the only state the methods share. requestAccountVerification asks for a
 * new code and ignores the reply. The opaqueId overload of sendAccountVerification returns a
 * Single of the success flag. The code overload builds a validation request and turns the response
 * into an AccountVerificationResult for the caller's callback, using fromGql to translate GraphQL
 * error codes into the app's own enum.
 */
package tv.twitch.android.shared.email.api

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlEmptyCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.RegenerateVerificationCodeMutation
import tv.twitch.gql.ValidateVerificationCodeMutation
import tv.twitch.gql.VerifyContactMethodMutation
import tv.twitch.gql.type.RegenerateVerificationCodeInput
import tv.twitch.gql.type.ValidateVerificationCodeInput
import tv.twitch.gql.type.VerificationStatus
import tv.twitch.gql.type.VerifyContactMethodInput
import tv.twitch.gql.type.ValidateVerificationCodeErrorCode as GqlValidateVerificationCodeErrorCode

class AccountVerificationApi @Inject constructor(
    private val graphQlService: GraphQlService
) {

    /**
     * The when has no else branch, so it must cover every GraphQL enum value. UNKNOWN__ is the
     * generated client's value for server values the schema did not know, and it maps to
     * GQL_UNKNOWN_ENUM so it stays distinct from the server's own UNKNOWN.
     */
    private fun fromGql(code: GqlValidateVerificationCodeErrorCode): ValidateVerificationCodeErrorCode {
        return when (code) {
            GqlValidateVerificationCodeErrorCode.INCORRECT_CODE ->
                ValidateVerificationCodeErrorCode.INCORRECT_CODE
            GqlValidateVerificationCodeErrorCode.TOO_MANY_FAILED_ATTEMPTS ->
                ValidateVerificationCodeErrorCode.TOO_MANY_FAILED_ATTEMPTS
            GqlValidateVerificationCodeErrorCode.RATE_LIMITED ->
                ValidateVerificationCodeErrorCode.RATE_LIMITED
            GqlValidateVerificationCodeErrorCode.UNKNOWN ->
                ValidateVerificationCodeErrorCode.UNKNOWN
            GqlValidateVerificationCodeErrorCode.UNKNOWN__ ->
                ValidateVerificationCodeErrorCode.GQL_UNKNOWN_ENUM
        }
    }

    /**
     * Sends a new account verification code
     */
    fun requestAccountVerification(userId: String, email: String) {
        // The email goes into address and the user id into key; the validation request below pairs
        // them the same way.
        val input = RegenerateVerificationCodeInput(
            address = email,
            key = userId
        )
        // The empty callback and empty parser throw the response away, so the caller never learns
        // whether a new code was sent or the call failed.
        graphQlService.mutate(
            RegenerateVerificationCodeMutation(input),
            GraphQlEmptyCallback(),
            { }
        )
    }

    /**
     * Verifies the contact method identified by the given opaque id.
     *
     * @param opaqueId an opaque string identifying the account contact method.
     * @return whether the verification succeeded
     */
    fun sendAccountVerification(opaqueId: String): Single<Boolean> {
        // A missing verifyContactMethod payload counts as false, not as an error.
        return graphQlService.singleForMutation(
            VerifyContactMethodMutation(VerifyContactMethodInput(opaqueId)),
            {  it.verifyContactMethod?.isSuccess ?: false }
        )
    }


    /**
     * Sends a request to verify the email with the code the user has responded with
     */
    fun sendAccountVerification(
        userId: String,
        email: String,
        validationCode: String,
        callback: GraphQlCallback<in AccountVerificationResult>
    ) {
        val input = ValidateVerificationCodeInput(
            address = email,
            code = validationCode,
            key = userId
        )

        graphQlService.mutate(
            ValidateVerificationCodeMutation(input),
            callback,
        ) { resp ->
            val errorCode = resp.validateVerificationCode?.error?.code
            // Failure needs both an error code and a status other than VERIFIED. For example,
            // INCORRECT_CODE with status VERIFIED still yields Success, and so does a response
            // with no validateVerificationCode payload.
            if (errorCode != null && resp.validateVerificationCode?.request?.status != VerificationStatus.VERIFIED) {
                AccountVerificationResult.Failure(fromGql(errorCode))
            } else {
                AccountVerificationResult.Success
            }
        }
    }
}
