/*
 * Carries one way of earning points and moves it between Android components as a hand-written
 * Parcelable. writeToParcel stores the enum by name, then the gain, then each nullable field as a
 * 0/1 presence flag followed by its value when present. Creator.createFromParcel reads them back
 * in that same order. CREATOR is the static entry point the platform uses to rebuild instances.
 */
package tv.twitch.android.models.communitypoints

import android.os.Parcel
import android.os.Parcelable

/**
 * Information about how to earn points.
 */
data class EarnTypeItemModel(val earnType: EarnType = EarnType.WATCH,
                             val gainAmount: Int = 0,
                             val periodUntilAvailable: Int? = null, // Amount of time until after which the earn type becomes available again.
                             val multiplierAmount: Double? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Example: WATCH, 50, null, 1.5 is written as "WATCH", 50, 0, 1, 1.5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(earnType.name)
        out.writeInt(gainAmount)
        if (periodUntilAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(periodUntilAvailable)
        }
        if (multiplierAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(multiplierAmount)
        }
    }

    class Creator : Parcelable.Creator<EarnTypeItemModel> {
        /**
         * Reads must follow the write order exactly. A name matching no EarnType constant makes
         * valueOf throw, and a null string fails at !!.
         */
        override fun createFromParcel(parcel: Parcel): EarnTypeItemModel {
            return EarnTypeItemModel(
                    earnType = EarnType.valueOf(parcel.readString()!!),
                    gainAmount = parcel.readInt(),
                    periodUntilAvailable = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    multiplierAmount = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
            )
        }

        override fun newArray(size: Int): Array<EarnTypeItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarnTypeItemModel> = Creator()
    }
}
