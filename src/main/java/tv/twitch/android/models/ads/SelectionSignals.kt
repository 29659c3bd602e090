/*
 * Carries three selection signals, which Gson reads by the given JSON names and Android passes
 * between components as a Parcelable.
 */
package tv.twitch.android.models.ads

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelectionSignals(
    @SerializedName("context")
    val context: Boolean,
    @SerializedName("location")
    val location: Boolean,
    @SerializedName("pastActivity")
    val pastActivity: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Booleans are written as ints, 1 or 0, and the creator must read them back in this
            // same order.
            writeInt(if (context) 1 else 0)
            writeInt(if (location) 1 else 0)
            writeString(pastActivity)
        }
    }

    class Creator : Parcelable.Creator<SelectionSignals> {

        override fun createFromParcel(parcel: Parcel): SelectionSignals {
            // Any nonzero int reads back as true, and a null pastActivity string throws here.
            return SelectionSignals(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectionSignals?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionSignals> = Creator()
    }
}
