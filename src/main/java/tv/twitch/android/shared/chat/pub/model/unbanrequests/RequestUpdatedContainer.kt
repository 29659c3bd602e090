/*
 * Holds one unban request update as Gson parses it, mapping JSON keys such as requester_id to
 * differently named properties.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestUpdatedContainer(
    @SerializedName("id")
    val requestId: String,
    @SerializedName("requester_id")
    val userId: String,
    @SerializedName("resolver_message")
    val resolverMessage: String?,
    @SerializedName("status")
    val status: UnbanRequestStatus
)
