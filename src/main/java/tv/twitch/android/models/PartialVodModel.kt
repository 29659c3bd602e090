/*
 * Wraps only a VOD id as a Playable, takes its equality from being a data class, and parcels the
 * id as one string.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

data class PartialVodModel(
    var vodId: String
) : Playable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vodId)
    }

    class Creator : Parcelable.Creator<PartialVodModel> {
        override fun createFromParcel(parcel: Parcel): PartialVodModel {
            // The !! turns a null id read from the parcel into a NullPointerException rather than
            // a model holding a null id.
            return PartialVodModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartialVodModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialVodModel> = Creator()
    }
}
