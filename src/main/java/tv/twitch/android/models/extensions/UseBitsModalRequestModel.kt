/*
 * Gson-mapped modal request: an action string plus options that may be absent.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UseBitsModalRequestModel(
    @SerializedName("action") val action: String,
    @SerializedName("options") val options: UseBitsModalOptions?
)
