/*
 * Implements the account API by turning each call into one GraphQL query or mutation sent through
 * the injected service, then mapping the returned data into a Single of a boolean, a result model
 * or Unit. Phone-number calls take the user ID from the account manager and pass the raw response
 * to the phone verification parser. The email update uses the logged-in user parser to build its
 * success payload. Email, email-reusable and device-token calls take the user ID as an argument
 * instead. The class keeps no mutable state of its own beyond its injected collaborators.
 */
package tv.twitch.android.shared.api.two.account

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.login.components.pub.GqlAccountApi
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeResponse
import tv.twitch.android.shared.login.components.pub.models.UpdateEmailResult
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.UpdatePhoneNumberRequestInfoModel
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberResponse
import tv.twitch.gql.AddDeviceTokenMutation
import tv.twitch.gql.CanUpdateEmailQuery
import tv.twitch.gql.DeleteDeviceTokenMutation
import tv.twitch.gql.DeletePhoneNumberMutation
import tv.twitch.gql.OmnibusEligibilityQuery
import tv.twitch.gql.UpdateEmailReusableMutation
import tv.twitch.gql.UpdatePhoneNumberConfirmationMutation
import tv.twitch.gql.UpdatePhoneNumberMutation
import tv.twitch.gql.UpdateUserMutation
import tv.twitch.gql.UserExistsQuery
import tv.twitch.gql.type.AddDeviceTokenInput
import tv.twitch.gql.type.DeleteDeviceTokenInput
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationInput
import tv.twitch.gql.type.UpdatePhoneNumberInput
import tv.twitch.gql.type.UpdateUserEmailReusableInput
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserInput

/**
 * Built by injection. The account manager is read only by the phone-number calls, and the two
 * parsers turn raw mutation data into response models.
 */
class GqlAccountApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val twitchAccountManager: TwitchAccountManager,
    private val phoneNumberVerificationParser: PhoneNumberVerificationParser,
    private val loggedInUserInfoModelParser: LoggedInUserInfoModelParser,
) : GqlAccountApi {

    /**
     * Eligible when the request is flagged as coming from the EEA or its country code is GB. For
     * example, a GB request with isFromEEA false still yields true, while a request from another
     * non-EEA country yields false.
     */
    override fun getIsOmnibusEligible(): Single<Boolean> {
        return graphQlService.singleForQuery(
            OmnibusEligibilityQuery(),
            { data ->
                data.requestInfo.isFromEEA || data.requestInfo.countryCode == "GB"
            }
        )
    }

    /**
     * The mapper gives null when currentUser or its accountHealth is missing. What the Single then
     * emits is decided by singleForQuery and its third argument, not here.
     */
    override fun getCanUpdateEmail(): Single<Boolean> {
        return graphQlService.singleForQuery(
            CanUpdateEmailQuery(),
            { data ->
                val model = data.currentUser
                // Safe calls stop at the first missing level, so any absent link produces null
                // rather than throwing.
                model?.accountHealth?.isEmailUpdateable
            },
            true
        )
    }

    /**
     * Optional.Present wraps email even when it is null, so a null email is sent as an explicit
     * null field rather than left out of the input.
     */
    override fun updateUserEmail(userId: String, email: String?): Single<UpdateEmailResult> {
        return graphQlService.singleForMutation(
            UpdateUserMutation(
                UpdateUserInput(
                    email = Optional.Present(email),
                    userID = userId
                )
            ),
            { data ->
                data.updateUser?.let { updateEmailResult ->
                    updateEmailResult.error?.let { error ->
                        return@singleForMutation when (error.code) {
                            // An error returns early from the lambda. Only REAUTH_NEEDED maps to
                            // ReAuthNeeded; every other code maps to DefaultError, even if a user
                            // is also returned.
                            UpdateUserErrorCode.REAUTH_NEEDED -> UpdateEmailResult.ReAuthNeeded
                            else -> UpdateEmailResult.DefaultError
                        }
                    }

                    // Reached only when the payload has no error. A missing user leaves the model
                    // null, so Successful can carry null.
                    val loggedInUserInfoModel = updateEmailResult.user?.let { user ->
                        loggedInUserInfoModelParser.fromCurrentUserModelFragment(
                            user.currentUserModelFragment,
                            user.userAccountModelFragment
                        )
                    }

                    // When updateUser itself is null, the let block is skipped and the elvis below
                    // yields DefaultError.
                    UpdateEmailResult.Successful(
                        loggedInUserInfoModel
                    )
                } ?: UpdateEmailResult.DefaultError
            }
        )
    }

    /**
     * Emits the isEmailReusable value the server reports after the update, not the requested flag.
     * The chain yields null if the payload, user or accountHealth is missing.
     */
    override fun setIsEmailReusable(isEmailReusable: Boolean, userId: String): Single<Boolean> {
        return graphQlService.singleForMutation(
            UpdateEmailReusableMutation(
                UpdateUserEmailReusableInput(
                    IsEmailReusable = isEmailReusable,
                    userID = userId
                )
            ),
            { data ->
                data.updateUserEmailReusable?.user?.accountHealth?.isEmailReusable
            }
        )
    }

    /**
     * Emits the isUsernameAvailable field of UserExistsQuery for the given username, passed
     * through unchanged.
     */
    override fun checkUsernameTaken(username: String): Single<Boolean> {
        return graphQlService.singleForQuery(
            UserExistsQuery(username),
            { data ->
                data.isUsernameAvailable
            }
        )
    }

    /**
     * A null phone number is sent as an empty string, and the user ID comes from the account
     * manager rather than the request model.
     */
    override fun updateOrAddPhoneNumber(updatePhoneNumberRequestInfoModel: UpdatePhoneNumberRequestInfoModel):
            Single<UpdateOrAddPhoneNumberResponse> {
        return graphQlService.singleForMutation(
            UpdatePhoneNumberMutation(
                UpdatePhoneNumberInput(
                    phoneNumber = updatePhoneNumberRequestInfoModel.phoneNumber.orEmpty(),
                    userID = twitchAccountManager.userId.toString()
                )
            ),
            { data -> phoneNumberVerificationParser.parseUpdatePhoneNumberResponse(data) }
        )
    }

    /**
     * Sends the number and code together; either one that is null goes out as an empty string.
     * shouldSyncPhoneNumber is always included through Optional.present.
     */
    override fun verifyPhoneNumberWithVerificationCode(
        updatePhoneNumberRequestInfoModel: UpdatePhoneNumberRequestInfoModel
    ): Single<VerifyPhoneNumberResponse> {
        return graphQlService.singleForMutation(
            UpdatePhoneNumberConfirmationMutation(
                UpdatePhoneNumberConfirmationInput(
                    phoneNumber = updatePhoneNumberRequestInfoModel.phoneNumber.orEmpty(),
                    oneTimePassword = updatePhoneNumberRequestInfoModel.verificationCode.orEmpty(),
                    shouldSyncPhoneNumber = Optional.present(updatePhoneNumberRequestInfoModel.shouldSyncPhoneNumber),
                    userID = twitchAccountManager.userId.toString()
                )
            ),
            { data -> phoneNumberVerificationParser.parseUpdatePhoneNumberConfirmationResponse(data) }
        )
    }

    override fun removePhoneNumber(): Single<RemovePhoneNumberResponse> {
        // Phone removal goes through an UpdateUserInput that only sets deletePhoneNumber to true.
        return graphQlService.singleForMutation(
            DeletePhoneNumberMutation(
                UpdateUserInput(
                    deletePhoneNumber = Optional.Present(true),
                    userID = twitchAccountManager.userId.toString()
                )
            ),
            { data -> phoneNumberVerificationParser.parseDeletePhoneNumberResponse(data) }
        )
    }

    /**
     * Reuses the confirmation mutation with an empty oneTimePassword and no shouldSyncPhoneNumber.
     * Within this method, only the parser applied to the response tells it apart from
     * verification.
     */
    override fun resendPhoneNumberVerificationCode(
        updatePhoneNumberRequestInfoModel: UpdatePhoneNumberRequestInfoModel
    ): Single<ResendPhoneNumberVerificationCodeResponse> {
        return graphQlService.singleForMutation(
            UpdatePhoneNumberConfirmationMutation(
                UpdatePhoneNumberConfirmationInput(
                    phoneNumber = updatePhoneNumberRequestInfoModel.phoneNumber.orEmpty(),
                    oneTimePassword = "",
                    userID = twitchAccountManager.userId.toString()
                )
            ),
            { data ->
                phoneNumberVerificationParser.parseResendVerificationCodeResponse(
                    data,
                )
            }
        )
    }

    /**
     * uniqueDeviceId is sent as deviceID. deviceToken and platform are plain required fields, not
     * Optional wrappers.
     */
    override fun addDeviceToken(
        uniqueDeviceId: String,
        deviceToken: String,
        notificationCapabilitiesTypes: List<String>,
        platform: String,
        deviceName: String,
        userId: String?,
    ): Single<Unit> {
        // Only userId is optional here; null omits the field through presentIfNotNull, while
        // every other optional input is always sent. The response body is ignored and success maps
        // to Unit.
        return graphQlService.singleForMutation(
            AddDeviceTokenMutation(
                AddDeviceTokenInput(
                    deviceID = Optional.Present(uniqueDeviceId),
                    deviceName = Optional.Present(deviceName),
                    deviceToken = deviceToken,
                    notificationCapabilitiesTypes = Optional.Present(notificationCapabilitiesTypes),
                    platform = platform,
                    userID = Optional.presentIfNotNull(userId)
                )
            ),
            { Unit }
        )
    }

    /**
     * Unlike addDeviceToken, userId is required here and passed straight into the input; the
     * response body is ignored and success maps to Unit.
     */
    override fun deleteDeviceToken(deviceToken: String, userId: String): Single<Unit> {
        return graphQlService.singleForMutation(
            DeleteDeviceTokenMutation(
                DeleteDeviceTokenInput(
                    deviceToken = deviceToken,
                    userID = userId
                )
            ),
            { Unit }
        )
    }
}
