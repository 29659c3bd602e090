/*
 * Holds the few channel fields that ChannelInfo requires and moves them through a Parcel in a
 * fixed order: id, display name, name, game, then partner flag. The Creator rebuilds the model by
 * reading the same sequence back, so any change to the field order must be made on both sides.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.channel.ChannelInfo

class PartialChannelModel(
    override var id: Int,
    override var displayName: String,
    override var name: String,
    override var game: String?,
    override var isPartner: Boolean
) : ChannelInfo {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(displayName)
        out.writeString(name)
        out.writeString(game)
        // Booleans go out as 1 or 0, and the Creator reads any nonzero int back as true.
        out.writeInt(if (isPartner) 1 else 0)
    }

    class Creator : Parcelable.Creator<PartialChannelModel> {
        /**
         * Reads in exactly the write order; if a null string comes back for displayName or name,
         * Kotlin's check on those non-null parameters throws.
         */
        override fun createFromParcel(parcel: Parcel): PartialChannelModel {
            return PartialChannelModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PartialChannelModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialChannelModel> = Creator()
    }
}
