/*
 * Holds the figures for one go-live notification and moves them through an Android Parcel.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them: the text,
 * then three ints, then the start date.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class GoLiveNotification(
    val customText: String,
    val engagements: Int,
    val followerCount: Int,
    val followersNotified: Int,
    val streamStartTime: Date
) : Parcelable {

    @Keep
    companion object CREATOR : Parcelable.Creator<GoLiveNotification> {
        @Keep
        override fun createFromParcel(parcel: Parcel): GoLiveNotification {
            // The non-null assertion throws if the parcel held a null string. The Date comes back
            // through Java serialization, so it has to be cast back.
            return GoLiveNotification(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date
            )
        }

        @Keep
        override fun newArray(size: Int): Array<GoLiveNotification?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customText)
        out.writeInt(engagements)
        out.writeInt(followerCount)
        out.writeInt(followersNotified)
        out.writeSerializable(streamStartTime)
    }
}
