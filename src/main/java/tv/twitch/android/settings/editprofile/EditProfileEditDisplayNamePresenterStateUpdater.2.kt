package tv.twitch.android.settings.editprofile

import android.content.Context
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.edit.profile.data.UpdateUserDisplayNameResponse

/**
 * Maps a failed display-name update to a localized message. The when is exhaustive over the error
 * codes, so adding a code without a branch here fails to compile.
 */
internal fun errorString(
        error: UpdateUserDisplayNameResponse.Failure,
        context: Context
): String {
    return when (val errorCode = error.errorCode) {
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameNotAvailable -> { context.getString(R.string.edit_user_error_display_name_not_available) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameTooShort -> { context.getString(R.string.edit_user_error_display_name_too_short) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameTooLong -> { context.getString(R.string.edit_user_error_display_name_too_long) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.InvalidCharsInDisplayName -> { context.getString(R.string.edit_user_error_display_name_invalid_chars) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameChangeAgain -> { context.getString(R.string.edit_user_error_display_name_again) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameOnlyCap -> { context.getString(R.string.edit_user_error_display_name_only_cap) }
        is UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.Unknown -> { context.getString(R.string.edit_user_error_unknown, errorCode.errorString ?: "null") }
    }
}
