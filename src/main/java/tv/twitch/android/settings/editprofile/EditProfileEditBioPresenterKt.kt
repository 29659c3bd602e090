/*
 * Turns a failed bio-update response into a localized message. Moderation and length failures get
 * fixed strings. An unknown code is formatted into a generic message with its raw error string, or
 * the literal text "null" when that string is missing.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.edit.profile.data.UpdateUserDescriptionResponse

internal fun UpdateUserDescriptionResponse.Failure.errorString(context: Context): String =
    when (errorCode) {
        UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.DescriptionFailedModeration ->
            context.getString(R.string.edit_user_error_banned_words)
        UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.DescriptionTooLong ->
            context.getString(R.string.edit_user_error_too_long)
        is UpdateUserDescriptionResponse.UpdateUserDescriptionErrorCode.Unknown ->
            context.getString(R.string.edit_user_error_unknown, errorCode.errorString ?: "null")
    }
