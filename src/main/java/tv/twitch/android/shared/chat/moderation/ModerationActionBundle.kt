/*
 * Carries the moderation dialog's inputs as a Parcelable so they can be stored in fragment
 * arguments. The private Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, because any reordering shifts every later value.
 */
package tv.twitch.android.shared.chat.moderation

import android.os.Parcel
import android.os.Parcelable

data class ModerationActionBundle(
    val userId: Int?,
    val channelId: Int,
    val messageId: String?,
    val rawMessageString: String?,
    val messageHasBeenDeleted: Boolean,
    val currentUserIsBroadcaster: Boolean,
    val showMoreUserActions: Boolean,
    val isAnimatedMessageType: Boolean
) : Parcelable {
    /**
     * Example: userId 42 is written as 1 followed by 42, while null is written as 0 alone. The
     * second readInt therefore runs only when an id is present.
     */
    private constructor(source: Parcel) : this(
        // A leading 0 marks a missing user id, 1 marks a present one
        userId = if (source.readInt() == 0) null else source.readInt(),
        channelId = source.readInt(),
        messageId = source.readString(),
        rawMessageString = source.readString(),
        messageHasBeenDeleted = source.readInt() != 0,
        currentUserIsBroadcaster = source.readInt() != 0,
        showMoreUserActions = source.readInt() != 0,
        isAnimatedMessageType = source.readInt() != 0
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            if (userId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userId)
            }
            writeInt(channelId)
            writeString(messageId)
            writeString(rawMessageString)
            // Booleans are written as 1 or 0, and any non-zero int is read back as true.
            writeInt((if(messageHasBeenDeleted) 1 else 0))
            writeInt((if(currentUserIsBroadcaster) 1 else 0))
            writeInt((if(showMoreUserActions) 1 else 0))
            writeInt((if(isAnimatedMessageType) 1 else 0))
        }

    class Creator : Parcelable.Creator<ModerationActionBundle> {
        override fun createFromParcel(source: Parcel): ModerationActionBundle =
            ModerationActionBundle(source)

        override fun newArray(size: Int): Array<ModerationActionBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModerationActionBundle> = Creator()
    }
}
