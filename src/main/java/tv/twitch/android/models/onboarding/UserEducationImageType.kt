/*
 * Names the picture a user education dialog shows: either a drawable icon or a whole custom
 * layout, each held as one resource id. Each subclass has its own CREATOR and writes only that
 * single int. The subclass itself is recorded by the surrounding writeParcelable call.
 */
package tv.twitch.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

sealed class UserEducationImageType : Parcelable {

    data class Icon(@DrawableRes val imageResId: Int) : UserEducationImageType() {
        companion object CREATOR : Parcelable.Creator<Icon> {
            /**
             * Reads back the single int that writeToParcel below writes.
             */
            override fun createFromParcel(parcel: Parcel): Icon = Icon(parcel.readInt())
            override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(imageResId)
        }
    }

    data class CustomLayout(@LayoutRes val layoutResId: Int) : UserEducationImageType() {
        companion object CREATOR : Parcelable.Creator<CustomLayout> {
            /**
             * Mirrors Icon: one int is read, matching the single writeInt below.
             */
            override fun createFromParcel(parcel: Parcel): CustomLayout = CustomLayout(parcel.readInt())

            override fun newArray(size: Int): Array<CustomLayout?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(layoutResId)
        }
    }
}
