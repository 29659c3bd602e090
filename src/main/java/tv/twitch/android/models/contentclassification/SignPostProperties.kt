/*
 * Pairs a SignPost state with an optional list of allowed content label IDs, and makes both
 * parcelable.
 */
package tv.twitch.android.models.contentclassification

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SignPostProperties(
    val signPost: SignPost,
    val allowedContentLabelIds: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // The enum is stored by name, so renaming a constant breaks reading parcels written under
        // the old name.
        out.writeString(signPost.name)
        out.writeStringList(allowedContentLabelIds)
    }

    companion object CREATOR : Parcelable.Creator<SignPostProperties> {

        /**
         * valueOf throws on an unknown name, and the !! throws if the stored name string is null.
         */
        override fun createFromParcel(parcel: Parcel): SignPostProperties {
            return SignPostProperties(
                SignPost.valueOf(parcel.readString()!!),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<SignPostProperties?> {
            return arrayOfNulls(size)
        }
    }
}
