/*
 * Defines the chat navigation tag and two nested tags for an emote card and for user info. Each of
 * the three can be written to and read from an Android Parcel. Each writes a single int, and its
 * CREATOR reads that int back and ignores it. The two nested objects decode to their existing
 * singleton, while Chat decodes to a new instance.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
class Chat : NavTag(null, "chat"), NavIntermediateStep {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value carries no state; it gives the CREATOR exactly one int to consume, so the
        // bytes written and read stay matched.
        dest.writeInt(1)
    }

    @Keep
    object EmoteCard : NavTag(Chat(), "emote-card") {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmoteCard> = object : Parcelable.Creator<EmoteCard> {
            override fun createFromParcel(parcel: Parcel): EmoteCard? {
                // The int is read only to step past it; returning the object itself means decoding
                // never makes a second EmoteCard.
                parcel.readInt()
                return EmoteCard
            }

            override fun newArray(size: Int): Array<EmoteCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    object ViewUserInfo : NavTag(Chat(), "view-info") {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ViewUserInfo> = object : Parcelable.Creator<ViewUserInfo> {
            override fun createFromParcel(parcel: Parcel): ViewUserInfo? {
                // Consumes the placeholder int, then hands back the one ViewUserInfo object.
                parcel.readInt()
                return ViewUserInfo
            }

            override fun newArray(size: Int): Array<ViewUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(parcel: Parcel): Chat? {
                parcel.readInt()
                // Unlike the nested objects, each decode builds a fresh Chat, since Chat is a
                // class and not a singleton.
                return Chat()
            }

            override fun newArray(size: Int): Array<Chat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
