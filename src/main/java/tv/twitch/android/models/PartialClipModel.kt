/*
 * Wraps only a clip id as a Playable and parcels it as a single string; being a data class, it
 * gets equality from that id.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

data class PartialClipModel(
    var clipId: String
) : Playable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clipId)
    }

    class Creator : Parcelable.Creator<PartialClipModel> {
        override fun createFromParcel(parcel: Parcel): PartialClipModel {
            // The !! throws NullPointerException when the parcel holds a null string where the id
            // belongs.
            return PartialClipModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartialClipModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialClipModel> = Creator()
    }
}
