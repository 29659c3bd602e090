/*
 * Models the result of requesting an image upload URL. A success holds the upload ID and URL, and
 * a failure holds a typed error code. Unlike the other response types here, this error string is
 * non-nullable.
 */
package tv.twitch.android.shared.edit.profile.data

sealed class CreateImageUploadURLResponse {
    data class Success(val uploadID: String, val uploadURL: String) : CreateImageUploadURLResponse()
    data class Failure(val errorCode: CreateImageUploadURLErrorCode) : CreateImageUploadURLResponse()

    sealed class CreateImageUploadURLErrorCode {
        object AuthFailure : CreateImageUploadURLErrorCode()
        object ResponseNotFound : CreateImageUploadURLErrorCode()
        object UserNotFound : CreateImageUploadURLErrorCode()
        object UploadIDNotFound : CreateImageUploadURLErrorCode()
        object UploadURLNotFound : CreateImageUploadURLErrorCode()
        data class Unknown(override val errorString: String) : CreateImageUploadURLErrorCode()

        /**
         * Fixed codes report their simple class name, such as "UserNotFound". Unknown returns its
         * non-null constructor string instead.
         */
        open val errorString: String
            get() = this.javaClass.simpleName
    }
}
