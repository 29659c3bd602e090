/*
 * Describes one IAB-specified item by id, name, description and illustration strings, with
 * hand-written Parcelable support.
 */
package tv.twitch.android.models.privacy

import android.os.Parcel
import android.os.Parcelable

data class IabSpecifiedInformation(
    val id: String,
    val name: String,
    val description: String,
    val illustrations: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeStringList(illustrations)
    }

    class Creator : Parcelable.Creator<IabSpecifiedInformation> {
        /**
         * The !! assertions throw if the parcel holds null where a field is expected.
         */
        override fun createFromParcel(parcel: Parcel): IabSpecifiedInformation {
            return IabSpecifiedInformation(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                illustrations = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<IabSpecifiedInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IabSpecifiedInformation> = Creator()
    }
}
