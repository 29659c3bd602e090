/*
 * Models a drop's details as one of two Parcelable variants: an earnable drop that tracks
 * watch-time and subscription progress, or a claimed drop that holds award data. Both share six
 * fields declared on the sealed base. Each variant writes its fields to a Parcel in a fixed order,
 * and its CREATOR reads them back in exactly that order, so the two methods must always be changed
 * together. Booleans travel as ints, and the claimed variant puts a presence flag before each
 * nullable Boolean or Int.
 */
package tv.twitch.android.models.drops

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * isConnected and linkAccountUrl are nullable here so that ClaimedDrop can hold null, while
 * EarnableDrop narrows both to non-null.
 */
sealed class DropDetailsModel(
    open val dropName: String,
    open val dropId: String,
    open val gameName: String,
    open val iconUrl: String,
    open val isConnected: Boolean?,
    open val linkAccountUrl: String?
) : Parcelable {
    data class EarnableDrop(
        override val dropName: String,
        override val dropId: String,
        override val gameName: String,
        override val iconUrl: String,
        override val isConnected: Boolean,
        override val linkAccountUrl: String,
        val dropInstanceId: String?,
        val isExpired: Boolean,
        val campaignId: String,
        val minutesWatched: Int,
        val minutesRequired: Int,
        val currentDropsSubs: Int,
        val requiredDropsSubs: Int,
        val hasMetPreconditions: Boolean,
        val startDate: Date,
    ) : DropDetailsModel(dropName, dropId, gameName, iconUrl, isConnected, linkAccountUrl) {

        /**
         * True when either goal has a positive requirement that has been met; a zero requirement
         * never counts as met. For example, 30 of 30 minutes gives true, but 0 required minutes
         * with 0 of 0 subs gives false.
         */
        fun isClaimable() =
            (minutesWatched >= minutesRequired && minutesRequired > 0) ||
                    (currentDropsSubs >= requiredDropsSubs && requiredDropsSubs > 0)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(dropName)
            out.writeString(dropId)
            out.writeString(gameName)
            out.writeString(iconUrl)
            // Written as 1 or 0; the reader treats any non-zero int as true.
            out.writeInt(if (isConnected) 1 else 0)
            out.writeString(linkAccountUrl)
            out.writeString(dropInstanceId)
            out.writeInt(if (isExpired) 1 else 0)
            out.writeString(campaignId)
            out.writeInt(minutesWatched)
            out.writeInt(minutesRequired)
            out.writeInt(currentDropsSubs)
            out.writeInt(requiredDropsSubs)
            out.writeInt(if (hasMetPreconditions) 1 else 0)
            // The Date goes through Java serialization, and the CREATOR casts it back to Date.
            out.writeSerializable(startDate)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EarnableDrop> = object : Parcelable.Creator<EarnableDrop> {
                // Reads in the same order the fields were written; each !! throws if a non-null
                // string comes back null, while dropInstanceId is read without it because it may
                // be null.
                override fun createFromParcel(parcel: Parcel) =
                    EarnableDrop(
                        dropName = parcel.readString()!!,
                        dropId = parcel.readString()!!,
                        gameName = parcel.readString()!!,
                        iconUrl = parcel.readString()!!,
                        isConnected = parcel.readInt() != 0,
                        linkAccountUrl = parcel.readString()!!,
                        dropInstanceId = parcel.readString(),
                        isExpired = parcel.readInt() != 0,
                        campaignId = parcel.readString()!!,
                        minutesWatched = parcel.readInt(),
                        minutesRequired = parcel.readInt(),
                        currentDropsSubs = parcel.readInt(),
                        requiredDropsSubs = parcel.readInt(),
                        hasMetPreconditions = parcel.readInt() != 0,
                        startDate = parcel.readSerializable() as Date
                    )

                override fun newArray(size: Int): Array<EarnableDrop?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Keeps the base class's nullable connection fields and adds an optional quantity and last
     * award date.
     */
    data class ClaimedDrop(
        override val dropName: String,
        override val dropId: String,
        override val gameName: String,
        override val iconUrl: String,
        override val isConnected: Boolean?,
        override val linkAccountUrl: String?,
        val dropQuantity: Int?,
        val lastAwarded: Date?,
    ) : DropDetailsModel(dropName, dropId, gameName, iconUrl, isConnected, linkAccountUrl) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(dropName)
            out.writeString(dropId)
            out.writeString(gameName)
            out.writeString(iconUrl)
            // A present value is written as flag 1 and then the value, while null is written as a
            // single 0. For example, false becomes 1,0 and null becomes 0, so null takes one int
            // and a value takes two.
            isConnected?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?: out.writeInt(0)
            out.writeString(linkAccountUrl)
            // Same flag layout as isConnected; a quantity of 5 is written as 1,5.
            dropQuantity?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)
            // May be null; the reader's cast to Date? accepts that.
            out.writeSerializable(lastAwarded)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClaimedDrop> = object : Parcelable.Creator<ClaimedDrop> {
                // For each flagged field the flag is read first, and the value is read only when
                // the flag is non-zero, which mirrors the write layout.
                override fun createFromParcel(parcel: Parcel) =
                    ClaimedDrop(
                        dropName = parcel.readString()!!,
                        dropId = parcel.readString()!!,
                        gameName = parcel.readString()!!,
                        iconUrl = parcel.readString()!!,
                        isConnected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        linkAccountUrl = parcel.readString(),
                        dropQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                        lastAwarded = parcel.readSerializable() as Date?
                    )

                override fun newArray(size: Int): Array<ClaimedDrop?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
