/*
 * Request body that sends a phone number, which Gson writes under the key "phone_number".
 */
package tv.twitch.android.shared.login.components.models.twofactorauth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterTwoFactorAuthRequstModel(
    @SerializedName("phone_number") val phoneNumber: String,
)
