/*
 * Parcels a clip model together with its asset by writing each one's own parcel data back to back
 * into one Parcel.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable

data class ClipAndAsset(
    val clipModel: ClipModel,
    val clipAsset: ClipAsset
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Order matters: clipModel is written first, so createFromParcel must read ClipModel
        // before ClipAsset from the same position.
        clipModel.writeToParcel(out, i)
        clipAsset.writeToParcel(out, i)
    }

    class Creator : Parcelable.Creator<ClipAndAsset> {
        override fun createFromParcel(parcel: Parcel): ClipAndAsset {
            return ClipAndAsset(
                ClipModel.CREATOR.createFromParcel(parcel),
                ClipAsset.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClipAndAsset?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipAndAsset> = Creator()
    }
}
