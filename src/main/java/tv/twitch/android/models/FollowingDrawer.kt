/*
 * Wraps any parent tag as a root whose name is the parent's name plus "#following", so a parent
 * named "game" gives "game#following". Only the parent is parceled: it is written with
 * writeParcelable and read back with this class's class loader.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * With a null parent, the concatenation yields "null#following".
 */
@Keep data class FollowingDrawer(val parentTag: NavTag?) : NavTag(parentTag, parentTag?.name + "#following"), NavRoot {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowingDrawer> {
            override fun createFromParcel(parcel: Parcel): FollowingDrawer? {
                return FollowingDrawer(parcel.readParcelable(FollowingDrawer::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<FollowingDrawer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(parentTag, flags)
    }
}
