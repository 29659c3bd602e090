/*
 * Identifies a stream by channel id with an optional channel name and parcels both in that order.
 * Instances come from the constructor or from the two companion factories. Identity rests on the
 * id alone.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

class PartialStreamModel(
    var channelId: Int,
    var channelName: String?
) : Playable {

    override fun describeContents(): Int = 0

    /**
     * Compares only channelId and requires the exact same runtime class, so models with id 5 and
     * names "a" and null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PartialStreamModel

        if (channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        // The id itself serves as the hash, which stays consistent with equals ignoring the name.
        return channelId
    }

    override fun toString(): String {
        return "PartialStreamModel(channelId=$channelId channelName=$channelName)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(channelId)
        out.writeString(channelName)
    }

    class Creator : Parcelable.Creator<PartialStreamModel> {
        /**
         * Reads the id, then the name, mirroring writeToParcel; the name may come back null.
         */
        override fun createFromParcel(parcel: Parcel): PartialStreamModel {
            return PartialStreamModel(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PartialStreamModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialStreamModel> = Creator()

        /**
         * The name stays null, so toString prints channelName=null.
         */
        fun fromChannelId(channelId: Int): PartialStreamModel {
            return PartialStreamModel(channelId, null)
        }

        fun fromChannelIdAndName(channelId: Int, channelName: String?): PartialStreamModel {
            return PartialStreamModel(channelId, channelName)
        }
    }
}
