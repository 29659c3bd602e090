/*
 * Turns the response of the user-description update mutation into either a success carrying a
 * parsed user model or a failure carrying a description-specific error code. An error code in the
 * payload takes priority, and when one is present the user fragment is ignored. Only the two
 * description errors get their own codes; every other server code becomes Unknown with its raw
 * string. When there is no error but also no current-user fragment, the result is still a failure,
 * Unknown with a null string, so a success always holds a user model.
 */
package tv.twitch.android.shared.edit.profile.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.shared.edit.profile.data.UpdateUserDescriptionResponse
import tv.twitch.gql.UpdateUserDescriptionMutation
import tv.twitch.gql.type.UpdateUserErrorCode

class UpdateUserDescriptionResponseParser @Inject constructor(private val userModelParser: CoreUserModelParser) {
    /**
     * Accepts null data, as from a response with no payload. That case reaches the fallback
     * failure at the end rather than throwing.
     */
    fun parseUpdateUserDescriptionResponse(data: UpdateUserDescriptionMutation.Data?): UpdateUserDescriptionResponse {
        // Each hop is a safe call, so a missing updateUser, a missing error or a null code all
        // leave this null and send control to the else branch.
        val updateUserCode = data?.updateUser?.error?.code
        return when {
            updateUserCode != null -> {
                UpdateUserDescriptionResponse.Failure(
                    errorCode = when (updateUserCode) {
                        UpdateUserErrorCode.DESCRIPTION_FAILED_MODERATION -> UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.DescriptionFailedModeration
                        UpdateUserErrorCode.DESCRIPTION_TOO_LONG -> UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.DescriptionTooLong
                        // Codes that belong to other profile fields fall through to Unknown and
                        // keep rawValue, so the server's own string is not lost. For example,
                        // LOGIN_BLOCKED becomes Unknown carrying LOGIN_BLOCKED's raw value. The
                        // when has no else branch, so it must name every case, and a newly added
                        // error code has to be listed here before this compiles.
                        UpdateUserErrorCode.AUTH_FAILURE,
                        UpdateUserErrorCode.REQUESTS_THROTTLED,
                        UpdateUserErrorCode.USER_NOT_FOUND,
                        UpdateUserErrorCode.REAUTH_NEEDED,
                        UpdateUserErrorCode.DISPLAY_NAME_NOT_AVAILABLE,
                        UpdateUserErrorCode.DISPLAY_NAME_TOO_SHORT,
                        UpdateUserErrorCode.DISPLAY_NAME_TOO_LONG,
                        UpdateUserErrorCode.INVALID_CHARS_IN_DISPLAY_NAME,
                        UpdateUserErrorCode.DISPLAY_NAME_CHANGE_AGAIN,
                        UpdateUserErrorCode.DISPLAY_NAME_ONLY_CAP,
                        UpdateUserErrorCode.DISPLAY_NAME_UNEXPECTED_ERR,
                        UpdateUserErrorCode.LOGIN_NOT_AVAILABLE,
                        UpdateUserErrorCode.LOGIN_BLOCKED,
                        UpdateUserErrorCode.NOT_ALLOWED_TO_CHANGE_LOGIN,
                        UpdateUserErrorCode.LOGIN_TOO_SHORT,
                        UpdateUserErrorCode.LOGIN_TOO_LONG,
                        UpdateUserErrorCode.INVALID_CHARS_IN_LOGIN,
                        UpdateUserErrorCode.LOGIN_USE_BANNED_WORDS,
                        UpdateUserErrorCode.LOGIN_USE_VARIATION_ON_BANNED_WORDS,
                        UpdateUserErrorCode.FILTERED_USER_REQUESTED,
                        UpdateUserErrorCode.IP_BLOCKED,
                        UpdateUserErrorCode.TOO_MANY_REQUESTS,
                        UpdateUserErrorCode.TOO_MANY_USERS_FOR_EMAIL,
                        UpdateUserErrorCode.EMAIL_DISABLED_FOR_REUSE,
                        UpdateUserErrorCode.INVALID_EMAIL,
                        UpdateUserErrorCode.WORK_EMAIL_REQUIRED,
                        UpdateUserErrorCode.INVALID_EMAIL_DOMAIN,
                        UpdateUserErrorCode.NOT_ALLOWED_TO_CHANGE_EMAIL,
                        UpdateUserErrorCode.PHONE_NUMBER_INVALID,
                        UpdateUserErrorCode.PHONE_NUMBER_HAS_LETTERS,
                        UpdateUserErrorCode.NO_PROPERTIES,
                        UpdateUserErrorCode.RESERVATION_NOT_EXITS,
                        UpdateUserErrorCode.LANGUAGE_NOT_VALID,
                        UpdateUserErrorCode.INVALID_BIRTHDAY,
                        UpdateUserErrorCode.INVALID_LAST_LOGIN,
                        UpdateUserErrorCode.INVALID_PARAMETER_COMBINATION,
                        UpdateUserErrorCode.NOT_ALLOWED_TO_DELETE_PHONE_NUMBER,
                        UpdateUserErrorCode.PHONE_NUMBER_ALREADY_EXISTS,
                        UpdateUserErrorCode.INVALID_HEX_COLOR,
                        UpdateUserErrorCode.UNKNOWN,
                        UpdateUserErrorCode.UNKNOWN__ -> UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.Unknown(
                            updateUserCode.rawValue
                        )

                    }
                )
            }
            else -> {
                // Having no error code is not enough for success: the current-user fragment must
                // also be present. Otherwise the elvis below yields an Unknown failure with no
                // error string.
                data?.updateUser?.user?.currentUserModelFragment?.let {
                    UpdateUserDescriptionResponse.Success(
                        userModel = userModelParser.fromCurrentUserModelFragment(it)
                    )
                } ?: UpdateUserDescriptionResponse.Failure(UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.Unknown(
                    errorString = null
                ))
            }
        }
    }
}
