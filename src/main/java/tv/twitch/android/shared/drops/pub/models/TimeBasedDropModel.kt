/*
 * Holds a watch-time drop with its progress counters, precondition flags, benefits and an optional
 * instance id, and moves it through an Android Parcel by hand. Two derived properties give claim
 * and lock state from these fields. writeToParcel and createFromParcel share a fixed field order,
 * so both must change together. The benefit list is framed by a count, and dropInstanceId comes
 * last.
 */
package tv.twitch.android.shared.drops.pub.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class TimeBasedDropModel(
    val id: String,
    private val name: String,
    val startAt: Date,
    val endAt: Date,
    val minutesRequired: Int,
    val minutesWatched: Int,
    val requiredDropsSubs: Int,
    val currentDropsSubs: Int,
    val hasMetPreconditions: Boolean,
    val isClaimed: Boolean,
    val hasPrecondition: Boolean,
    val benefits: List<DropBenefitModel>,
    val dropInstanceId: String?,
) : Parcelable {
    /**
     * True only when an instance id exists and the drop is not yet claimed; for example, id "a"
     * with isClaimed false gives true, while a null id gives false whatever isClaimed is.
     */
    val isClaimable: Boolean
        get() = dropInstanceId != null && !isClaimed
    /**
     * Computed on every read against the current time. The drop is locked when its preconditions
     * are unmet or its start is still in the future, so the value can change from true to false as
     * time passes.
     */
    val isLocked: Boolean
        get() = !hasMetPreconditions || startAt > Date()

    companion object CREATOR : Parcelable.Creator<TimeBasedDropModel> {
        override fun createFromParcel(source: Parcel): TimeBasedDropModel = TimeBasedDropModel(
            id = source.readString()!!,
            name = source.readString()!!,
            startAt = source.readSerializable() as Date,
            endAt = source.readSerializable() as Date,
            minutesRequired = source.readInt(),
            minutesWatched = source.readInt(),
            requiredDropsSubs = source.readInt(),
            currentDropsSubs = source.readInt(),
            hasMetPreconditions = source.readInt() != 0,
            isClaimed = source.readInt() != 0,
            hasPrecondition = source.readInt() != 0,
            benefits = mutableListOf<DropBenefitModel>()
                .apply {
                    repeat(times = source.readInt()) {
                        add(parcelableCreator<DropBenefitModel>().createFromParcel(source))
                    }
                },
            dropInstanceId = source.readString()
        )

        override fun newArray(size: Int): Array<out TimeBasedDropModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeSerializable(startAt)
        writeSerializable(endAt)
        writeInt(minutesRequired)
        writeInt(minutesWatched)
        writeInt(requiredDropsSubs)
        writeInt(currentDropsSubs)
        // Booleans are stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        writeInt(if (hasMetPreconditions) 1 else 0)
        writeInt(if (isClaimed) 1 else 0)
        writeInt(if (hasPrecondition) 1 else 0)
        writeInt(benefits.size)
        benefits.forEach { benefit -> benefit.writeToParcel(parcel, flags) }
        // Written last and read back without !!, so a null id survives the round trip and keeps
        // isClaimable false.
        writeString(dropInstanceId)
    }
}
