/*
 * Holds the session id, the host channel, the other guests' ids and the reconnection-callout flag
 * as a Parcelable. The parcel is read in sequence, so writeToParcel and createFromParcel must keep
 * the same field order.
 */
package tv.twitch.android.feature.gueststar.error

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

data class GuestStarUserRemovedModel(
    val sessionId: String,
    val hostChannel: GuestStarUserModel,
    val guestUserIds: List<String>,
    val showReconnectionCalloutOnLaunch: Boolean,
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(sessionId)
            writeParcelable(hostChannel, flags)
            writeStringList(guestUserIds)
            // The flag is written as the int 1 or 0, and the reader treats any nonzero int as
            // true.
            writeInt(if (showReconnectionCalloutOnLaunch) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GuestStarUserRemovedModel> {
        /**
         * Fields are read in the order writeToParcel wrote them. Each !! throws
         * NullPointerException if a field comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = GuestStarUserRemovedModel(
            sessionId = parcel.readString()!!,
            hostChannel = parcel.readParcelable<GuestStarUserModel>(GuestStarUserRemovedModel::class.java.classLoader)!!,
            guestUserIds = parcel.createStringArrayList()!!,
            showReconnectionCalloutOnLaunch = parcel.readInt() != 0
        )

        /**
         * Parcelable requires this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<GuestStarUserRemovedModel?> = arrayOfNulls(size)
    }
}
