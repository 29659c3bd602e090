/*
 * Models the outcome of updating the profile description. A success returns the updated user, and
 * a failure returns a typed error code.
 */
package tv.twitch.android.shared.edit.profile.data

import tv.twitch.android.models.UserModel

sealed class UpdateUserDescriptionResponse {
    data class Success(val userModel: UserModel) : UpdateUserDescriptionResponse()
    data class Failure(val errorCode: UpdateUserDescriptionErrorCode) : UpdateUserDescriptionResponse()

    sealed class UpdateUserDescriptionErrorCode {
        object DescriptionTooLong : UpdateUserDescriptionErrorCode()
        object DescriptionFailedModeration : UpdateUserDescriptionErrorCode()
        data class Unknown(override val errorString: String?) : UpdateUserDescriptionErrorCode()

        /**
         * Fixed codes yield their simple class name, such as "DescriptionTooLong". Unknown returns
         * its possibly null constructor string.
         */
        open val errorString: String?
            get() = this.javaClass.simpleName
    }
}
