/*
 * Parses the profile banner and profile image upload URL mutations into one shared result type.
 * Both public methods check in the same order. First a server error code is mapped. Then a present
 * payload is checked for its upload ID and URL. Last, a missing payload becomes ResponseNotFound.
 * The shared private helpers give both mutations identical failure cases.
 */
package tv.twitch.android.shared.edit.profile.network

import javax.inject.Inject
import tv.twitch.android.shared.edit.profile.data.CreateImageUploadURLResponse
import tv.twitch.gql.CreateProfileBannerImageUploadURLMutation
import tv.twitch.gql.CreateProfileImageUploadURLMutation
import tv.twitch.gql.type.UserImageUploadURLErrorCode

class CreateImageUploadURLResponseParser @Inject constructor() {

    fun parseCreateProfileBannerImageUploadURLResponse(data: CreateProfileBannerImageUploadURLMutation.Data): CreateImageUploadURLResponse {
        val createImageUploadURL = data.createProfileBannerImageUploadURL
        val errorCode = createImageUploadURL?.error?.code
        return when {
            // An error code takes priority even if the payload also carries an ID and a URL.
            errorCode != null -> parseError(errorCode)
            // The payload is present with no error, but it can still fail if either field is null.
            createImageUploadURL != null -> parseResponse(
                uploadId = createImageUploadURL.uploadID,
                uploadUrl = createImageUploadURL.uploadURL
            )
            else -> CreateImageUploadURLResponse.Failure(CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.ResponseNotFound)
        }
    }

    /**
     * This uses the same branches as the banner parser but reads the profile image payload
     * instead.
     */
    fun parseCreateProfileImageUploadURLResponse(data: CreateProfileImageUploadURLMutation.Data): CreateImageUploadURLResponse {
        val createImageUploadURL = data.createProfileImageUploadURL
        val errorCode = createImageUploadURL?.error?.code
        return when {
            errorCode != null -> parseError(errorCode)
            createImageUploadURL != null -> parseResponse(
                uploadId = createImageUploadURL.uploadID,
                uploadUrl = createImageUploadURL.uploadURL
            )
            else -> CreateImageUploadURLResponse.Failure(CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.ResponseNotFound)
        }
    }

    /**
     * The ID is checked before the URL, so when both are null the result is UploadIDNotFound.
     * Success is built only when both are non-null.
     */
    private fun parseResponse(uploadId: String?, uploadUrl: String?): CreateImageUploadURLResponse {
        return when {
            uploadId == null -> CreateImageUploadURLResponse.Failure(
                CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.UploadIDNotFound
            )
            uploadUrl == null -> CreateImageUploadURLResponse.Failure(
                CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.UploadURLNotFound
            )
            else -> CreateImageUploadURLResponse.Success(uploadId, uploadUrl)
        }
    }

    /**
     * AUTH_FAILURE and USER_NOT_FOUND get their own codes. Generic and unrecognized values become
     * Unknown with the raw server string.
     */
    private fun parseError(errorCode: UserImageUploadURLErrorCode): CreateImageUploadURLResponse {
        return CreateImageUploadURLResponse.Failure(
            errorCode = when (errorCode) {
                UserImageUploadURLErrorCode.AUTH_FAILURE -> CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.AuthFailure
                UserImageUploadURLErrorCode.USER_NOT_FOUND -> CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.UserNotFound
                UserImageUploadURLErrorCode.UNKNOWN_ERROR,
                UserImageUploadURLErrorCode.UNKNOWN__ -> {
                    CreateImageUploadURLResponse.CreateImageUploadURLErrorCode.Unknown(errorCode.rawValue)
                }
            }
        )
    }
}
