package tv.twitch.android.models.login

import androidx.annotation.Keep

/**
 * Model representing the request information needed when requesting a phone number validation.
 * @param phoneNumber A user's phone number
 */
@Keep
data class PhoneNumberValidationRequestInfoModel(val phoneNumber: String)
