/*
 * Gson-mapped options for a Bits-use modal, with all fields nested in a single payload object.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UseBitsModalOptions(
    @SerializedName("payload") val payload: Payload
) {
    /**
     * Kept from shrinking so reflection-based Gson mapping still finds these fields; missing JSON
     * keys leave them at null or zero despite the non-null Kotlin types.
     */
    @Keep
    data class Payload(
        @SerializedName("channelId") val channelId: String,
        @SerializedName("clientId") val clientId: String,
        @SerializedName("userId") val userId: String,
        @SerializedName("isLoggedIn") val isLoggedIn: Boolean,
        @SerializedName("sku") val sku: String,
        @SerializedName("bitsRequired") val bitsRequired: Int,
        @SerializedName("transactionId") val transactionId: String,
        @SerializedName("extensionItemLabel") val extensionItemLabel: String,
        @SerializedName("extensionName") val extensionName: String,
        @SerializedName("bitsBalance") val bitsBalance: Int
    )
}
