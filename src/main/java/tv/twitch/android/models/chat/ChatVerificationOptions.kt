/*
 * Carries a channel's email and phone verification modes and per-role exemption flags, and sends
 * them through an Android Parcel. writeToParcel and the nested Creator must handle the five fields
 * in the same order.
 */
package tv.twitch.android.models.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatVerificationOptions(
    val emailVerificationMode: VerificationMode,
    val phoneVerificationMode: VerificationMode,
    val isModeratorExempt: Boolean,
    val isSubscriberExempt: Boolean,
    val isVIPExempt: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(emailVerificationMode, flags)
        parcel.writeParcelable(phoneVerificationMode, flags)
        // Booleans are written as ints, 1 for true and 0 for false. The reader counts any nonzero
        // value as true.
        parcel.writeInt(if (isModeratorExempt) 1 else 0)
        parcel.writeInt(if (isSubscriberExempt) 1 else 0)
        parcel.writeInt(if (isVIPExempt) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns true if any role the user holds is marked exempt. For example, a subscriber who is
     * not a mod is exempt only when isSubscriberExempt is set.
     */
    fun doesRoleExemptUser(
        isModerator: Boolean,
        isSubscriber: Boolean,
        isVip: Boolean
    ): Boolean {
        return (isModeratorExempt && isModerator) || (isSubscriberExempt && isSubscriber) || (isVIPExempt && isVip)
    }

    class Creator : Parcelable.Creator<ChatVerificationOptions> {
        override fun createFromParcel(parcel: Parcel): ChatVerificationOptions {
            // Reads the fields back in write order. The !! throws a NullPointerException if a null
            // mode is read.
            return ChatVerificationOptions(
                parcel.readParcelable(ChatVerificationOptions::class.java.classLoader)!!,
                parcel.readParcelable(ChatVerificationOptions::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatVerificationOptions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChatVerificationOptions> = Creator()

        val DEFAULT = ChatVerificationOptions(
            VerificationMode.None,
            VerificationMode.None,
            false,
            false,
            false
        )
    }
}
