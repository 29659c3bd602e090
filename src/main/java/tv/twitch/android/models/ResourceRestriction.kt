/*
 * Describes an access restriction as an optional type plus a list of allowed-audience options, and
 * parcels it by hand: writeToParcel emits the type, then the options, and CREATOR reads them back
 * in that same order, storing each enum as its constant name.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

data class ResourceRestriction(
    val type: Type?,
    val options: List<Option>
) : Parcelable {

    @Keep
    enum class Option {
        ALLOW_CHANNEL_VIP,
        ALLOW_CHANNEL_MODERATOR,
        ALLOW_TIER_3_ONLY,
        ALLOW_TIER_2_AND_3_ONLY,
        ALLOW_ALL_TIERS,
        UNKNOWN
    }

    @Keep
    enum class Type {
        UNKNOWN,
        SUB_ONLY_LIVE,
        ALL_ACCESS_PASS;
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceRestriction> {
            override fun createFromParcel(parcel: Parcel): ResourceRestriction {
                // A leading 0 means type was null; 1 means a name string follows, and valueOf
                // throws if it matches no Type constant.
                val streamType = if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!)
                val count = parcel.readInt()
                val options = mutableListOf<Option>()

                // The count written first bounds this loop; options [ALLOW_CHANNEL_VIP,
                // ALLOW_ALL_TIERS] travel as 2 followed by the two names.
                for (i in 0 until count) {
                    options.add(Option.valueOf(parcel.readString()!!))
                }

                return ResourceRestriction(streamType, options)
            }

            override fun newArray(size: Int): Array<ResourceRestriction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        options.let {
            parcel.writeInt(it.size)
            it.forEach { restrictionOption -> parcel.writeString(restrictionOption.name) }
        }
    }
}
