/*
 * Gson fills these fields from the JSON keys score, isValid and feedback, as named in each
 * SerializedName.
 */
package tv.twitch.android.models.security

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PasswordStrengthResponse(
    @SerializedName("score")
    val score: Int,
    @SerializedName("isValid")
    val isValid: Boolean,
    @SerializedName("feedback")
    val feedback: String
)
