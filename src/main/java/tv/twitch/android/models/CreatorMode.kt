/*
 * Defines the creator mode navigation tag as a root, with ContentTap as a child tag whose parent
 * is a CreatorMode instance. Both parcel as a single placeholder int. CreatorMode's creator builds
 * a fresh instance on every read, while ContentTap's returns the singleton.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CreatorMode : NavTag(name = "creator_mode"), NavRoot {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write a placeholder value.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatorMode> = Creator()
    }

    class Creator: Parcelable.Creator<CreatorMode> {
        override fun createFromParcel(parcel: Parcel): CreatorMode {
            parcel.readInt()
            // CreatorMode is a class, not an object, so each read yields a new instance and
            // identity is not kept across parceling.
            return CreatorMode()
        }

        override fun newArray(size: Int) = arrayOfNulls<CreatorMode>(size)
    }

    @Keep
    object ContentTap : NavTag(parent = CreatorMode(), name = "content_tap") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Write a placeholder value.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContentTap> = Creator()
        class Creator: Parcelable.Creator<ContentTap> {
            override fun createFromParcel(parcel: Parcel) = ContentTap.also {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<ContentTap>(size)
        }
    }
}
