/*
 * Carries whether a clip is forbidden and why, filled from the JSON keys forbidden and reason, and
 * can be written to a Parcel.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ClipAuthorizationModel(
    @SerializedName("forbidden")
    val isForbidden: Boolean = false,
    @SerializedName("reason")
    val reason: ForbiddenReason?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipAuthorizationModel> = object : Parcelable.Creator<ClipAuthorizationModel> {
            override fun createFromParcel(parcel: Parcel) = ClipAuthorizationModel(
                parcel.readInt() != 0,
                when (parcel.readInt()) {
                    0 -> null
                    else -> ForbiddenReason.valueOf(parcel.readString()!!)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ClipAuthorizationModel?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The layout is the forbidden flag as 0 or 1, then a 0 or 1 marker for reason, then the
     * reason's enum name only when the marker is 1. CREATOR reads the fields back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (isForbidden) 1 else 0)
        when (reason) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeString(reason.name)
            }
        }
    }
}
