/*
 * Carries the channel, location, message and optional referrer identifiers for an emote card, and
 * writes them to and reads them from a Parcel so they can be passed between Android components.
 */
package tv.twitch.android.models.emotecard

import android.os.Parcel
import android.os.Parcelable

data class EmoteCardTrackingMetadata(
    val chatChannelId: String,
    val chatChannelName: String,
    val location: String,
    val messageId: String,
    val referrerUserId: String?
) : Parcelable {

    class Creator : Parcelable.Creator<EmoteCardTrackingMetadata> {
        override fun createFromParcel(parcel: Parcel): EmoteCardTrackingMetadata {
            // Reads the strings in the same order writeToParcel writes them; the first four are
            // non-null, so a null in any of them throws.
            return EmoteCardTrackingMetadata(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmoteCardTrackingMetadata?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chatChannelId)
        out.writeString(chatChannelName)
        out.writeString(location)
        out.writeString(messageId)
        // Only referrerUserId may be written as null, matching its nullable read above.
        out.writeString(referrerUserId)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EmoteCardTrackingMetadata> = Creator()

    }
}
