/*
 * Parcelable holder for a single flag saying whether audio-only is enabled; the flag is stored in
 * the Parcel as one Int.
 */
package tv.twitch.android.shared.gueststar.pub.models

import android.os.Parcel
import android.os.Parcelable

data class RequestToJoinHostQueueInfo(
    val isAudioOnlyEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // compareTo(false) yields 1 for true and 0 for false, so the Boolean goes into the parcel
        // as an Int.
        writeInt(isAudioOnlyEnabled.compareTo(false))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestToJoinHostQueueInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RequestToJoinHostQueueInfo> {
        override fun createFromParcel(parcel: Parcel): RequestToJoinHostQueueInfo =
            with(parcel) {
                // Any nonzero Int reads back as true, which matches the 1 that writeToParcel
                // writes for true.
                RequestToJoinHostQueueInfo(readInt() != 0)
            }

        override fun newArray(size: Int): Array<RequestToJoinHostQueueInfo?> = arrayOfNulls(size)
    }
}
