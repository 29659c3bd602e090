/*
 * Holds a manually triggered drop, with its time window, claim duration and benefits, and moves it
 * through an Android Parcel by hand. writeToParcel and createFromParcel must write and read the
 * same fields in the same order. The benefit list is framed by a leading count, so a mismatch in
 * any earlier field throws off every later read.
 */
package tv.twitch.android.shared.drops.pub.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class ManualTriggerDropModel(
    private val id: String,
    private val name: String,
    private val startAt: Date,
    private val endAt: Date,
    val claimDurationSeconds: Int,
    val benefits: List<DropBenefitModel>,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ManualTriggerDropModel> {
        override fun createFromParcel(source: Parcel): ManualTriggerDropModel = ManualTriggerDropModel(
            id = source.readString()!!,
            name = source.readString()!!,
            startAt = source.readSerializable() as Date,
            endAt = source.readSerializable() as Date,
            claimDurationSeconds = source.readInt(),
            benefits = mutableListOf<DropBenefitModel>()
                .apply {
                    // Reads the size written just before the benefits and decodes that many
                    // entries; a size of 0 yields an empty list.
                    repeat(source.readInt()) {
                        add(parcelableCreator<DropBenefitModel>().createFromParcel(source))
                    }
                }
        )

        override fun newArray(size: Int): Array<out ManualTriggerDropModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeSerializable(startAt)
        writeSerializable(endAt)
        writeInt(claimDurationSeconds)
        // The size goes in before the items so that the reader knows how many benefits to decode.
        writeInt(benefits.size)
        benefits.forEach { benefit -> benefit.writeToParcel(parcel, flags) }
    }
}
