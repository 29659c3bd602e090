package tv.twitch.android.models.login

import androidx.annotation.Keep

/**
 * Model representing the request information needed when updating a user.
 * @param userId The user ID for the user that is being updated
 * @param displayName The new display name for the user that is being updated
 * @param phoneNumber The new phone number for the user that is being updated
 * @param description The new description for the user that is being updated
 * @param email The new email for the user that is being updated
 * @param includeVerificationCode A boolean that indicates whether or not to include the verification code. Defaults to true.
 */
@Keep
data class UpdateUserRequestInfoModel(
    val userId: String? = null,
    val displayName: String? = null,
    val phoneNumber: String? = null,
    val description: String? = null,
    val email: String? = null,
    val includeVerificationCode: Boolean = true
)
