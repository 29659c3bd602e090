/*
 * The result of a display name update. Failure carries an error code. Success carries the updated
 * user model and the preferred language tag.
 */
package tv.twitch.android.shared.edit.profile.data

import tv.twitch.android.models.UserModel

sealed class UpdateUserDisplayNameResponse {
    data class Failure(val errorCode: UpdateUserDisplayNameErrorCode) : UpdateUserDisplayNameResponse()
    data class Success(val userModel: UserModel, val preferredLanguageTag: LanguageTag) : UpdateUserDisplayNameResponse()

    sealed class UpdateUserDisplayNameErrorCode {
        /**
         * By default this is the simple class name of the error object, so DisplayNameTooLong
         * gives "DisplayNameTooLong". Unknown overrides it with the server's string, which may be
         * null.
         */
        open val errorString: String?
            get() = javaClass.simpleName

        object DisplayNameChangeAgain : UpdateUserDisplayNameErrorCode()
        object DisplayNameNotAvailable : UpdateUserDisplayNameErrorCode()
        object DisplayNameOnlyCap : UpdateUserDisplayNameErrorCode()
        object DisplayNameTooLong : UpdateUserDisplayNameErrorCode()
        object DisplayNameTooShort : UpdateUserDisplayNameErrorCode()
        object InvalidCharsInDisplayName : UpdateUserDisplayNameErrorCode()
        data class Unknown(override val errorString: String?) : UpdateUserDisplayNameErrorCode()
    }
}
