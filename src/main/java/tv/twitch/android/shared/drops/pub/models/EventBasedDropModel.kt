/*
 * Holds one event-based drop, with its time window, claim duration, mission text and benefit list,
 * and moves it through an Android Parcel by hand. writeToParcel writes the fields in a fixed order
 * and then the benefit count and each benefit. createFromParcel reads them back in that same
 * order, so any added, removed or reordered field must change in both methods together.
 */
package tv.twitch.android.shared.drops.pub.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class EventBasedDropModel(
    private val id: String,
    private val name: String,
    val startAt: Date,
    val endAt: Date,
    val claimDurationSeconds: Int,
    val missionName: String,
    val missionDescription: String,
    val benefits: List<DropBenefitModel>,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EventBasedDropModel> {
        /**
         * The !! assertions throw if a string slot holds null, and the order of the reads here
         * must match the writes in writeToParcel exactly.
         */
        override fun createFromParcel(source: Parcel): EventBasedDropModel = EventBasedDropModel(
            id = source.readString()!!,
            name = source.readString()!!,
            startAt = source.readSerializable() as Date,
            endAt = source.readSerializable() as Date,
            claimDurationSeconds = source.readInt(),
            missionName = source.readString()!!,
            missionDescription = source.readString()!!,
            benefits = mutableListOf<DropBenefitModel>()
                .apply {
                    // The count written by writeToParcel decides how many benefits are decoded: a
                    // count of 2 reads two benefits in a row, and 0 gives an empty list.
                    repeat(times = source.readInt()) {
                        add(parcelableCreator<DropBenefitModel>().createFromParcel(source))
                    }
                }
        )

        override fun newArray(size: Int): Array<out EventBasedDropModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        // Dates are stored with Java serialization and read back with an `as Date` cast, which
        // throws if that slot holds anything else.
        writeSerializable(startAt)
        writeSerializable(endAt)
        writeInt(claimDurationSeconds)
        writeString(missionName)
        writeString(missionDescription)
        writeInt(benefits.size)
        benefits.forEach { benefit -> benefit.writeToParcel(parcel, flags) }
    }
}
