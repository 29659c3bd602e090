/*
 * Holds one channel entry and makes it Parcelable so it can pass through Bundles and Intents.
 * writeToParcel writes userId, displayName and profileImageUrl in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package tv.twitch.android.shared.autohost.pub

import android.os.Parcel
import android.os.Parcelable

data class AutohostChannelModel(
    val userId: String,
    val displayName: String,
    val profileImageUrl: String?
) : Parcelable {

    /**
     * The !! on the first two reads throws if userId or displayName was written as null. Only the
     * third read may be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(displayName)
        parcel.writeString(profileImageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AutohostChannelModel> {
        override fun createFromParcel(parcel: Parcel): AutohostChannelModel {
            return AutohostChannelModel(parcel)
        }

        override fun newArray(size: Int): Array<AutohostChannelModel?> {
            return arrayOfNulls(size)
        }
    }
}
