/*
 * Carries a clip token, signature and optional forbidden reason through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ClipAccessTokenModel(
    val token: String?,
    val signature: String?,
    val forbiddenReason: ForbiddenReason?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(token)
        out.writeString(signature)
        // The enum goes out as an int flag: 0 means null and nothing follows, 1 means its name
        // string follows.
        if (forbiddenReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(forbiddenReason.name)
        }
    }

    class Creator : Parcelable.Creator<ClipAccessTokenModel> {
        override fun createFromParcel(parcel: Parcel): ClipAccessTokenModel {
            // Reading the token and signature first is needed because they sit before the flag in
            // the Parcel.
            return ClipAccessTokenModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ForbiddenReason.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ClipAccessTokenModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipAccessTokenModel> = Creator()
    }
}
