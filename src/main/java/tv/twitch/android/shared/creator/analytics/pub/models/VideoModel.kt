/*
 * Pairs a VOD with its top clip and makes the pair Parcelable by hand: writeToParcel writes the
 * two values in a fixed order and CREATOR reads them back in that order.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel

@Keep
data class VideoModel constructor(var vodModel: VodModel?, val topClip: ClipModel?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Either value may be null, which writeParcelable records so the matching read returns null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(vodModel, flags)
        out.writeParcelable(topClip, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoModel> = object : Parcelable.Creator<VideoModel> {
            // The stored VodModel and ClipModel classes are resolved with VideoModel's class
            // loader.
            override fun createFromParcel(parcel: Parcel): VideoModel = VideoModel(
                parcel.readParcelable<VodModel>(
                    VideoModel::class.java
                        .classLoader
                ),
                parcel.readParcelable<ClipModel>(
                    VideoModel::class.java
                        .classLoader
                )
            )

            override fun newArray(size: Int): Array<VideoModel?> = arrayOfNulls(size)
        }
    }
}
