/*
 * Holds a channel id and its list of StreamSession records. They are parcelled as the id, then the
 * session count, then each session inline, and createFromParcel reads them back in that order.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StreamSessions @JvmOverloads constructor(var channelId: Int = 0, val sessions: List<StreamSession> = listOf()) : Parcelable {
    @Keep
    companion object CREATOR : Parcelable.Creator<StreamSessions> {
        @Keep
        override fun createFromParcel(parcel: Parcel): StreamSessions {
            val channel = parcel.readInt()
            val sessions = mutableListOf<StreamSession>()
            val count = parcel.readInt()
            for (i in 0 until count) {
                sessions.add(StreamSession.CREATOR.createFromParcel(parcel))
            }
            return StreamSessions(channel, sessions)
        }

        @Keep
        override fun newArray(size: Int): Array<StreamSessions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(channelId)
        out.writeInt(sessions.size)
        for (s in sessions) {
            s.writeToParcel(out, flags)
        }
    }
}
