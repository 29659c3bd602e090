/*
 * Drop-in request status; Gson reads it from upper-case JSON strings.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

import com.google.gson.annotations.SerializedName

enum class DropInRequestStatus {
    @SerializedName("PENDING")
    Pending,

    @SerializedName("APPROVED")
    Approved,

    @SerializedName("CANCELED")
    Canceled,

    @SerializedName("DENIED")
    Denied,

    /**
     * Has no annotation, so Gson matches it only by the name Unknown.
     */
    Unknown,
}
