/*
 * Maps the response of the display-name update mutation to a success or a failure in the same
 * order as the description parser: a server error code wins, and otherwise a user model is
 * required. Six display-name errors get dedicated codes. Everything else, including
 * DISPLAY_NAME_UNEXPECTED_ERR and the description errors, becomes Unknown with the raw server
 * value. A success also carries the user's preferred language tag from the same payload, which
 * falls back to LanguageTag.UNKNOWN__ when absent instead of failing the parse.
 */
package tv.twitch.android.shared.edit.profile.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.shared.edit.profile.data.LanguageTag
import tv.twitch.android.shared.edit.profile.data.UpdateUserDisplayNameResponse
import tv.twitch.gql.UpdateUserDisplayNameMutation
import tv.twitch.gql.type.UpdateUserErrorCode

class UpdateUserDisplayNameResponseParser @Inject constructor(private val userModelParser: CoreUserModelParser) {
    fun parseUpdateUserDisplayNameResponse(data: UpdateUserDisplayNameMutation.Data?): UpdateUserDisplayNameResponse {
        // Null data, a missing updateUser or a missing error all give null here, which routes
        // control to the else branch.
        val updateUserCode = data?.updateUser?.error?.code
        return when {
            updateUserCode != null -> {
                UpdateUserDisplayNameResponse.Failure(
                    errorCode = when (updateUserCode) {
                        // For example, DISPLAY_NAME_TOO_SHORT becomes DisplayNameTooShort. Only
                        // the six codes on these lines have their own display-name variant.
                        UpdateUserErrorCode.DISPLAY_NAME_NOT_AVAILABLE -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameNotAvailable
                        UpdateUserErrorCode.DISPLAY_NAME_TOO_SHORT -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameTooShort
                        UpdateUserErrorCode.DISPLAY_NAME_TOO_LONG -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameTooLong
                        UpdateUserErrorCode.INVALID_CHARS_IN_DISPLAY_NAME -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.InvalidCharsInDisplayName
                        UpdateUserErrorCode.DISPLAY_NAME_CHANGE_AGAIN -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameChangeAgain
                        UpdateUserErrorCode.DISPLAY_NAME_ONLY_CAP -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameOnlyCap
                        // DISPLAY_NAME_UNEXPECTED_ERR is grouped with unrelated codes, so it
                        // reaches callers as Unknown with its raw value, not as a display-name
                        // variant. The when has no else branch, so every error code must be named,
                        // and a new one breaks compilation until it is placed here.
                        UpdateUserErrorCode.AUTH_FAILURE,
                        UpdateUserErrorCode.REQUESTS_THROTTLED,
                        UpdateUserErrorCode.USER_NOT_FOUND,
                        UpdateUserErrorCode.REAUTH_NEEDED,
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
                        UpdateUserErrorCode.DESCRIPTION_FAILED_MODERATION,
                        UpdateUserErrorCode.DESCRIPTION_TOO_LONG,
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
                        UpdateUserErrorCode.UNKNOWN__ -> UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.Unknown(
                            updateUserCode.rawValue
                        )

                    }
                )
            }
            else -> {
                // The user model is built into a local and tested with if, so the language tag
                // below is read only on the success path. Anything that leaves it null ends in the
                // Unknown failure with a null error string.
                val userModel = data?.updateUser?.user?.currentUserModelFragment?.let {
                    userModelParser.fromCurrentUserModelFragment(it)
                }
                if (userModel != null) {
                    UpdateUserDisplayNameResponse.Success(
                        userModel = userModel,
                        preferredLanguageTag = data?.updateUser?.user?.settings?.preferredLanguageTag?.fromGql() ?: LanguageTag.UNKNOWN__
                    )
                } else {
                    UpdateUserDisplayNameResponse.Failure(
                        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.Unknown(
                            errorString = null
                        )
                    )
                }
            }
        }
    }
}
