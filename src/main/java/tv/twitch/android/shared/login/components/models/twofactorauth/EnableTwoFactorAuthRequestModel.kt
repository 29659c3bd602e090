/*
 * Request body that carries one token, which Gson writes under the key "token".
 */
package tv.twitch.android.shared.login.components.models.twofactorauth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnableTwoFactorAuthRequestModel(
    @SerializedName("token") val token: String,
)
