/*
 * Maps the status strings in image upload events to enum values.
 */
package tv.twitch.android.settings.editprofile.pubsub.model

enum class ImageUploadStatus(val value: String) {
    Success("SUCCESS"),
    ImageValidationFailed("IS_IMAGE_VALIDATION_FAILED"),
    ImageFormatFailed("IMAGE_FORMAT_VALIDATION_FAILED"),
    FileSizeValidationFailed("FILE_SIZE_VALIDATION_FAILED"),
    BackEndFailure("BACKEND_FAILURE"),
    Unknown("Unknown");

    companion object {
        /**
         * The match is exact and case-sensitive; for example, "success" falls back to Unknown, and
         * so does the literal "Unknown".
         */
        fun fromStr(str: String): ImageUploadStatus {
            for (status in values()) {
                if (status.value == str) {
                    return status
                }
            }

            return Unknown
        }
    }
}
