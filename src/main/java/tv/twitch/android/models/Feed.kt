/*
 * Describes the home feed and three fixed sub-sections (live, live following, clips) as parcelable
 * navigation tags. Feed gets the path "home" and no parent. Each sub-section is a singleton whose
 * parent is a new Feed and whose path extends "home" with "#" segments. Every writeToParcel writes
 * one int, and the matching Creator reads it back and returns a new Feed or the singleton.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Feed : NavTag(null, "home"), NavRoot {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this marker is written, so createFromParcel must read exactly one int to keep the
        // parcel position in step.
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<Feed> {

        override fun newArray(size: Int): Array<Feed?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Feed {

            // The value is read only to move past it; it is not checked.
            parcel.readInt()
            return Feed()
        }
    }

    /**
     * A Kotlin object, so every parcel round trip returns this same instance.
     */
    @Keep
    object Live : NavTag(Feed(), "home#live_feed") {

        @JvmField
        val CREATOR: Parcelable.Creator<Live> = Creator()

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Live> {

            override fun newArray(size: Int): Array<Live?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Live {

                parcel.readInt()
                // Returning the singleton keeps identity checks working after unparceling.
                return Live
            }
        }
    }

    @Keep
    object LiveFollowing : NavTag(Feed(), "home#live_feed#following") {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveFollowing> = Creator()

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<LiveFollowing> {

            override fun newArray(size: Int): Array<LiveFollowing?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): LiveFollowing {

                parcel.readInt()
                return LiveFollowing
            }
        }
    }

    @Keep
    object Clips : NavTag(Feed(), "home#clips_feed") {

        @JvmField
        val CREATOR: Parcelable.Creator<Clips> = Creator()

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Clips> {

            override fun newArray(size: Int): Array<Clips?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Clips {

                parcel.readInt()
                return Clips
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feed> = Feed.Creator()
    }
}
