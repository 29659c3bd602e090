/*
 * Stores the start and end times of one stream and parcels both as serialized Dates, start first.
 * StreamSessions embeds these records inline.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class StreamSession(val startedAt: Date, val endedAt: Date) : Parcelable {
    @Keep
    companion object CREATOR : Parcelable.Creator<StreamSession> {
        @Keep
        override fun createFromParcel(parcel: Parcel): StreamSession {
            // Arguments are evaluated left to right, so the first serialized Date becomes
            // startedAt, matching the write order.
            return StreamSession(parcel.readSerializable() as Date, parcel.readSerializable() as Date)
        }

        @Keep
        override fun newArray(size: Int): Array<StreamSession?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startedAt)
        out.writeSerializable(endedAt)
    }
}
