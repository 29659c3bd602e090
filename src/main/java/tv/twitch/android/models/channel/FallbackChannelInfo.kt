/*
 * Stands in for a channel known only by name: displayName echoes that name, id is 0, game is null
 * and the partner flag is false.
 */
package tv.twitch.android.models.channel

import android.os.Parcel
import android.os.Parcelable

data class FallbackChannelInfo(override val name: String) : ChannelInfo {

    override val displayName: String
        get() = name

    override val game: String?
        get() = null

    override val id: Int
        get() = 0

    override val isPartner: Boolean
        get() = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is parcelled, because every other property is fixed or derived from it;
     * createFromParcel reads that single string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<FallbackChannelInfo> {
        override fun createFromParcel(parcel: Parcel): FallbackChannelInfo {
            return FallbackChannelInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<FallbackChannelInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FallbackChannelInfo> = Creator()
    }
}
