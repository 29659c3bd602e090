/*
 * Defines a navigation tag named "toast" that has no parent, plus two singleton child tags whose
 * parent is a fresh Toast instance. Parceling carries no state. Each writer puts one int, and each
 * creator reads it back, discards it, and returns either a new Toast or the existing singleton.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Toast : NavTag(parent = null, name = "toast"), NavRoot {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Toast> = object : Parcelable.Creator<Toast> {
            override fun createFromParcel(`in`: Parcel): Toast {
                // The value is read only to keep the parcel position in step with the int that
                // writeToParcel wrote.
                `in`.readInt()
                return Toast()
            }

            override fun newArray(size: Int): Array<Toast?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    object Profile : NavTag(parent = Toast(), name = "profile") {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(`in`: Parcel): Profile {
                `in`.readInt()
                // Unparceling returns the same object instance, so identity comparisons against
                // Profile still hold after a round trip.
                return Profile
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    object LiveUp : NavTag(parent = Toast(), name = "liveup") {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LiveUp> = object : Parcelable.Creator<LiveUp> {
            override fun createFromParcel(`in`: Parcel): LiveUp {
                `in`.readInt()
                // As with Profile, the parcel's marker int is consumed and the shared singleton
                // comes back.
                return LiveUp
            }

            override fun newArray(size: Int): Array<LiveUp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
