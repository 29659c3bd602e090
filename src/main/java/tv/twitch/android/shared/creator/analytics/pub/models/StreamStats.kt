/*
 * Carries a channel id and its stream summaries across Android parcels. The id is written first,
 * then the summary count, then each summary through its own writeToParcel. The creator reads them
 * back in that same order, using the nested StreamSummary creator for each entry.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StreamStats @JvmOverloads constructor(val channelId: Int = 0, val streamSummaries: List<StreamSummary> = listOf()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(channelId)
            // The count goes in before the summaries so createFromParcel knows how many records to
            // read. A list of two writes 2 and then two summary records back to back; an empty
            // list writes 0 and nothing more.
            writeInt(streamSummaries.size)
            streamSummaries.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        @Keep
        val CREATOR = object : Parcelable.Creator<StreamStats> {
            override fun createFromParcel(parcel: Parcel): StreamStats {
                val channelId = parcel.readInt()
                val streamSummariesSize = parcel.readInt()
                val streamSummaries = mutableListOf<StreamSummary>()
                for (i in 0 until streamSummariesSize) {
                    streamSummaries.add(StreamSummary.CREATOR.createFromParcel(parcel))
                }
                return StreamStats(channelId, streamSummaries)
            }

            override fun newArray(size: Int): Array<StreamStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
