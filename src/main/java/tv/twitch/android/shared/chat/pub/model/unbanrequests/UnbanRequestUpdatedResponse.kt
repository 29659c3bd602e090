/*
 * Wraps an unban request update read from a JSON data field; RequestUpdatedType narrows container
 * to non-null.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class UnbanRequestUpdatedResponse(open val container: RequestUpdatedContainer?) {
    /**
     * True when the update says the request was approved.
     */
    val isApproved: Boolean
        get() = container?.status == UnbanRequestStatus.APPROVED

    @Keep
    data class RequestUpdatedType(
        @SerializedName("data")
        override val container: RequestUpdatedContainer
    ) : UnbanRequestUpdatedResponse(container)
}
