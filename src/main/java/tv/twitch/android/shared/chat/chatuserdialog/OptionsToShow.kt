package tv.twitch.android.shared.chat.chatuserdialog

import android.os.Parcel
import android.os.Parcelable

/**
 * Which actions the chat user card offers. All are shown by default; a card opened from outside a
 * chat message (a guest star tile, for example) turns off the ones that make no sense there.
 */
data class OptionsToShow(
    val showFollow: Boolean = true,
    val showGiftSub: Boolean = true,
    val showMention: Boolean = true,
    val showWhisper: Boolean = true,
    val showModerationActions: Boolean = true,
    val showReport: Boolean = true
) : Parcelable {

    companion object {
        /**
         * Reads the six flags in the order writeToParcel writes them, one int each.
         */
        @JvmField val CREATOR: Parcelable.Creator<OptionsToShow> = object : Parcelable.Creator<OptionsToShow> {
            override fun createFromParcel(source: Parcel): OptionsToShow = OptionsToShow(
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<OptionsToShow?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showFollow) 1 else 0)
        dest.writeInt(if (showGiftSub) 1 else 0)
        dest.writeInt(if (showMention) 1 else 0)
        dest.writeInt(if (showWhisper) 1 else 0)
        dest.writeInt(if (showModerationActions) 1 else 0)
        dest.writeInt(if (showReport) 1 else 0)
    }
}
