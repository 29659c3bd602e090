/*
 * Holds a chat user's identity, color, moderation flags and gift eligibility, and writes it to an
 * Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order. Each nullable field gets a 0/1 presence int before its value, booleans are stored as
 * ints, and the gift eligibility object is written inline.
 */
package tv.twitch.android.models.social

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.subscriptions.StandardGiftEligibility

data class ChatUser(
    val username: String,
    val displayName: String,
    val chatColor: Int?,
    val userId: Int,
    var isBlocked: Boolean = false,
    var isMod: Boolean = false,
    var isBanned: Boolean = false,
    var isTimedOut: Boolean = false,
    var standardGiftEligibility: StandardGiftEligibility,
    val createDateMillis: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(displayName)
        // A lone 0 means null. A color value of 0 is written as 1 then 0, so it stays distinct
        // from null.
        if (chatColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(chatColor)
        }
        out.writeInt(userId)
        out.writeInt(if (isBlocked) 1 else 0)
        out.writeInt(if (isMod) 1 else 0)
        out.writeInt(if (isBanned) 1 else 0)
        out.writeInt(if (isTimedOut) 1 else 0)
        // The gift eligibility object sits between the flags and the date, so the creator must
        // read it at exactly this point.
        standardGiftEligibility.writeToParcel(out, flags)
        if (createDateMillis == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(createDateMillis)
        }
    }

    class Creator : Parcelable.Creator<ChatUser> {
        override fun createFromParcel(`in`: Parcel): ChatUser {
            return ChatUser(
                `in`.readString()!!,
                `in`.readString()!!,
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                parcelableCreator<StandardGiftEligibility>().createFromParcel(`in`),
                if (`in`.readInt() == 0) null else `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChatUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when it
         * unparcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUser> = Creator()
    }
}
