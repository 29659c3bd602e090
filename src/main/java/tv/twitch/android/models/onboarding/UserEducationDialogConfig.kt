/*
 * Describes a user education dialog by its string resource ids, an image kind and optional button
 * texts, and carries it across a Parcel. writeToParcel sets the order that createFromParcel reads
 * back. That order is the enum by name, then plain ints, the title argument list, the image as a
 * nested Parcelable, and last each optional id behind a 0 or 1 presence flag.
 */
package tv.twitch.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class UserEducationDialogConfig(
    val type: UserEducationType,
    @StringRes val titleResId: Int,
    val titleMaxLines: Int,
    val titleArgs: List<String>? = null,
    @StringRes val textResId: Int,
    val imageType: UserEducationImageType,
    @StringRes val ctaTextResId: Int? = null,
    @StringRes val skipTextResId: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserEducationDialogConfig> {
        override fun createFromParcel(parcel: Parcel): UserEducationDialogConfig =
            UserEducationDialogConfig(
                UserEducationType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readParcelable(UserEducationDialogConfig::class.java.classLoader)!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

        override fun newArray(size: Int): Array<UserEducationDialogConfig?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeInt(titleResId)
        out.writeInt(titleMaxLines)
        out.writeStringList(titleArgs)
        out.writeInt(textResId)
        // writeParcelable records the subclass as well as its contents, which lets readParcelable
        // rebuild either Icon or CustomLayout.
        out.writeParcelable(imageType, flags)
        // A null id writes only the 0 flag, so the read side must not read a second int.
        if (ctaTextResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ctaTextResId)
        }
        if (skipTextResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(skipTextResId)
        }
    }
}
