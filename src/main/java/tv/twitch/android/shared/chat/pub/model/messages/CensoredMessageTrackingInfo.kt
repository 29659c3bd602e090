/*
 * Parcelable pair of an original message fragment and the filter flags it tripped, written and
 * read in a fixed order: the string first, then the flags.
 */
package tv.twitch.android.shared.chat.pub.model.messages

import android.os.Parcel
import android.os.Parcelable

data class CensoredMessageTrackingInfo(
    val originalMessagePart: String,
    val chatFiltersTriggered: ChatFiltersTriggered
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CensoredMessageTrackingInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CensoredMessageTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): CensoredMessageTrackingInfo {
            return CensoredMessageTrackingInfo(
                parcel.readString()!!,
                ChatFiltersTriggered.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CensoredMessageTrackingInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(originalMessagePart)
        // Delegates to the flags type's own writer so its four ints follow the string, matching
        // the read in createFromParcel.
        chatFiltersTriggered.writeToParcel(out, flags)
    }
}
