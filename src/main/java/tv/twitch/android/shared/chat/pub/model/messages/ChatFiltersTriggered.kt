/*
 * Parcelable set of four boolean filter flags, all false by default, each stored as one int in
 * declaration order.
 */
package tv.twitch.android.shared.chat.pub.model.messages

import android.os.Parcel
import android.os.Parcelable

data class ChatFiltersTriggered(val identityLanguageDetected: Boolean = false, val sexuallyExplicitLanguageDetected: Boolean = false, val aggressiveLanguageDetected: Boolean = false, val profanityDetected: Boolean = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatFiltersTriggered> = Creator()
    }

    class Creator : Parcelable.Creator<ChatFiltersTriggered> {
        override fun createFromParcel(parcel: Parcel): ChatFiltersTriggered {
            // Any nonzero int reads as true; arguments are consumed positionally, so their order
            // must match writeToParcel.
            return ChatFiltersTriggered(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatFiltersTriggered?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, so with only profanity set the ints written are 0, 0, 0, 1;
        // reordering these breaks reading.
        out.writeInt(if (identityLanguageDetected) 1 else 0)
        out.writeInt(if (sexuallyExplicitLanguageDetected) 1 else 0)
        out.writeInt(if (aggressiveLanguageDetected) 1 else 0)
        out.writeInt(if (profanityDetected) 1 else 0)
    }
}
