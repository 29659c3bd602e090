/*
 * Holds one stream's metrics and moves them through Android parcels. writeToParcel writes the two
 * dates as serialized objects, then the viewer and count fields, then the archive video count
 * followed by each video, and last a 0 or 1 flag before an optional notification. createFromParcel
 * reads in exactly that order, so adding or reordering a field means changing both sides together.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class StreamSummary @JvmOverloads constructor(
        var startedAt: Date,
        var endedAt: Date,
        val averageViewers: Double = 0.0,
        val chatters: Int = 0,
        val clipsCreated: Int = 0,
        val follows: Int = 0,
        val liveViews: Int = 0,
        val maxViewers: Int = 0,
        val newSubscriptions: Int = 0,
        val uniqueViewers: Int = 0,
        val archiveVideos: List<VideoModel> = listOf(),
        val goLiveNotification: GoLiveNotification?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeSerializable(startedAt)
            writeSerializable(endedAt)
            writeDouble(averageViewers)
            writeInt(chatters)
            writeInt(clipsCreated)
            writeInt(follows)
            writeInt(liveViews)
            writeInt(maxViewers)
            writeInt(newSubscriptions)
            writeInt(uniqueViewers)
            // Length prefix for the video list. An empty list writes 0, and the reader's loop then
            // runs no times.
            writeInt(archiveVideos.size)
            archiveVideos.forEach {
                it.writeToParcel(out, flags)
            }
            // A 0 flag marks a missing notification, and a 1 means its fields follow, which lets
            // the reader tell the two cases apart.
            if (goLiveNotification == null) {
                writeInt(0)
            } else {
                writeInt(1)
                goLiveNotification.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        @Keep
        val CREATOR = object : Parcelable.Creator<StreamSummary> {
            override fun createFromParcel(parcel: Parcel): StreamSummary {
                // readSerializable returns an untyped object, so this cast throws if the value
                // read is not a Date, for instance when read order drifts from write order.
                val startedAt = parcel.readSerializable() as Date
                val endedAt = parcel.readSerializable() as Date
                val averageViewers = parcel.readDouble()
                val chatters = parcel.readInt()
                val clipsCreated = parcel.readInt()
                val follows = parcel.readInt()
                val liveViews = parcel.readInt()
                val maxViewers = parcel.readInt()
                val newSubscriptions = parcel.readInt()
                val uniqueViewers = parcel.readInt()
                val archiveVideosSize = parcel.readInt()
                val archiveVideos = mutableListOf<VideoModel>()
                for (i in 0 until archiveVideosSize) {
                    archiveVideos.add(VideoModel.CREATOR.createFromParcel(parcel))
                }
                val goLiveNotification: GoLiveNotification?
                goLiveNotification = if (parcel.readInt() == 0) {
                    null
                } else {
                    GoLiveNotification.CREATOR.createFromParcel(parcel)
                }
                return StreamSummary(
                        startedAt,
                        endedAt,
                        averageViewers,
                        chatters,
                        clipsCreated,
                        follows,
                        liveViews,
                        maxViewers,
                        newSubscriptions,
                        uniqueViewers,
                        archiveVideos,
                        goLiveNotification
                )
            }

            override fun newArray(size: Int): Array<StreamSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
