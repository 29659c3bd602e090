/*
 * A Playable that holds only a channel name and parcels it as a single string.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

data class ChannelNameOnlyFallbackStreamModel(val channelName: String) : Playable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelNameOnlyFallbackStreamModel> {
            // Reads the one string that writeToParcel wrote; if it is null, the !! throws a
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = ChannelNameOnlyFallbackStreamModel(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ChannelNameOnlyFallbackStreamModel>(size)
        }
    }
}
