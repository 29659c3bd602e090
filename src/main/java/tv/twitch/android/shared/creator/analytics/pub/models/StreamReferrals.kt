/*
 * Groups the country and platform referral stats for one channel. Either may be null, so each is
 * parcelled behind an int flag, 1 when present and 0 when absent. createFromParcel checks that
 * flag before reading the nested ReferralStats.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StreamReferrals(
    val channelId: Int,
    val countries: ReferralStats?,
    val platforms: ReferralStats?
) : Parcelable {
    @Keep
    companion object CREATOR : Parcelable.Creator<StreamReferrals> {
        @Keep
        override fun createFromParcel(parcel: Parcel): StreamReferrals {
            val channelId = parcel.readInt()
            // Any nonzero flag means a ReferralStats record follows. With flag 0 nothing more is
            // read for this field, so the next int is the platforms flag.
            val countries = if (parcel.readInt() != 0) ReferralStats.CREATOR.createFromParcel(parcel) else null
            val platforms = if (parcel.readInt() != 0) ReferralStats.CREATOR.createFromParcel(parcel) else null
            return StreamReferrals(channelId, countries, platforms)
        }

        @Keep
        override fun newArray(size: Int): Array<StreamReferrals?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(channelId)
        countries?.let {
            out.writeInt(1)
            countries.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        platforms?.let {
            out.writeInt(1)
            platforms.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
