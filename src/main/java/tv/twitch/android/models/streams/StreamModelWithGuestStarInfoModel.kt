/*
 * Pairs a stream model with optional guest-star details and parcels them together: the stream goes
 * first with its class name, then an int flag says whether the details fields follow inline, and
 * Creator reads in that order.
 */
package tv.twitch.android.models.streams

import android.os.Parcel
import android.os.Parcelable

data class StreamModelWithGuestStarInfoModel(
    val streamModel: StreamModelBase,
    val guestStarDetailsModel: StreamGuestStarDetailsModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(streamModel, flags)
        // The 0/1 flag tells the reader whether details fields follow, since a missing model
        // writes nothing else.
        if (guestStarDetailsModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            guestStarDetailsModel.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<StreamModelWithGuestStarInfoModel> {
        override fun createFromParcel(parcel: Parcel): StreamModelWithGuestStarInfoModel {
            // The class loader resolves the concrete StreamModelBase subclass named in the parcel;
            // a null stream throws on !!.
            val streamModel = parcel.readParcelable<StreamModelBase>(StreamModelWithGuestStarInfoModel::class.java.classLoader)!!
            val guestStarDetailsModel =
                if (parcel.readInt() == 0) null else StreamGuestStarDetailsModel.CREATOR.createFromParcel(parcel)
            return StreamModelWithGuestStarInfoModel(streamModel, guestStarDetailsModel)
        }

        override fun newArray(size: Int): Array<StreamModelWithGuestStarInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamModelWithGuestStarInfoModel> = Creator()
    }

}
