/*
 * Models the outcome of a username change request. A success carries the updated user, and a
 * failure carries a typed error code. Each fixed code reports its own class name as its error
 * string, while Unknown carries whatever string it was given.
 */
package tv.twitch.android.shared.edit.profile.data

import tv.twitch.android.models.UserModel

sealed class ChangeUsernameResponse {
    data class Success(val userModel: UserModel) : ChangeUsernameResponse()
    data class Failure(val changeUsernameErrorCode: ChangeUsernameErrorCode) : ChangeUsernameResponse()

    sealed class ChangeUsernameErrorCode {
        object ReauthNeeded : ChangeUsernameErrorCode()
        object LoginTooShort : ChangeUsernameErrorCode()
        object LoginTooLong : ChangeUsernameErrorCode()
        object LoginUnavailable : ChangeUsernameErrorCode()
        object LoginContainsInvalidCharacters : ChangeUsernameErrorCode()
        object LoginChangeCooldown : ChangeUsernameErrorCode()
        object LoginChangeEmailVerified : ChangeUsernameErrorCode()
        data class Unknown(override val errorString: String?) : ChangeUsernameErrorCode()

        /**
         * By default this is the runtime class's simple name, so LoginTooShort yields
         * "LoginTooShort". Unknown overrides it with its constructor value, which may be null.
         */
        open val errorString: String?
            get() = this.javaClass.simpleName
    }
}
