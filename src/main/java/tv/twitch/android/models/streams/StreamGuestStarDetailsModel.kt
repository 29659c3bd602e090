/*
 * Parcels a stream's guest star details, which are a guest list plus tracking info. The list is
 * written as a count followed by each guest in order, and the tracking info comes after it.
 * createFromParcel reads that same sequence, so writer and reader must change together.
 */
package tv.twitch.android.models.streams

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class StreamGuestStarDetailsModel(
    val guests: List<StreamGuestStarGuestDetailsModel>,
    val trackingInfo: StreamGuestStarTrackingModel
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many guest records to read. An empty list writes
        // only 0.
        out.writeInt(guests.size)
        guests.forEach { model ->
            model.writeToParcel(out, flags)
        }
        trackingInfo.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamGuestStarDetailsModel> {

            override fun createFromParcel(parcel: Parcel): StreamGuestStarDetailsModel {
                val guestsListSize = parcel.readInt()
                // The list is presized to the count just read, and the loop then fills it in
                // parcel order.
                val guests = ArrayList<StreamGuestStarGuestDetailsModel>(guestsListSize)
                repeat(guestsListSize) {
                    guests.add(StreamGuestStarGuestDetailsModel.CREATOR.createFromParcel(parcel))
                }
                val trackingInfo = StreamGuestStarTrackingModel.CREATOR.createFromParcel(parcel)
                return StreamGuestStarDetailsModel(
                    guests = guests,
                    trackingInfo = trackingInfo
                )
            }

            override fun newArray(size: Int): Array<StreamGuestStarDetailsModel?> = arrayOfNulls(
                size
            )
        }
    }
}
