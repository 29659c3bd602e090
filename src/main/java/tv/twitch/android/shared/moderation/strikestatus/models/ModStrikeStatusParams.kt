/*
 * Parcelable pair of channel and user IDs passed to the strike dialogs as fragment arguments.
 * writeToParcel and Creator must keep the same field order.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

import android.os.Parcel
import android.os.Parcelable

data class ModStrikeStatusParams(val channelID: String, val userID: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelID)
        out.writeString(userID)
    }

    class Creator : Parcelable.Creator<ModStrikeStatusParams> {
        override fun createFromParcel(parcel: Parcel): ModStrikeStatusParams {
            // Reads in the order written, channel then user; a null string throws
            // NullPointerException.
            return ModStrikeStatusParams(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModStrikeStatusParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModStrikeStatusParams> = Creator()
    }
}
