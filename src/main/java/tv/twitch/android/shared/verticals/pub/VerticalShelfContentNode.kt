/*
 * Defines the nodes a shelf can hold, a live stream or a category, each paired with impression
 * tracking info, as a sealed Parcelable. Each case writes its two parcelable fields in order and
 * its own Creator reads them back in that order, so VerticalShelfContent can parcel a mixed list
 * of nodes.
 */
package tv.twitch.android.shared.verticals.pub

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel

/**
 * writeParcelable stores each node's class name, so readParcelable finds the matching subclass's
 * CREATOR; every subclass therefore needs its own.
 */
sealed class VerticalShelfContentNode : Parcelable {

    data class LiveStream(
        val streamModelWithGuestStarInfo: StreamModelWithGuestStarInfoModel,
        val trackingInfo: ItemImpressionTrackingInfo,
    ) : VerticalShelfContentNode() {

        override fun describeContents() = 0

        /**
         * Stream model first, tracking info second; the Creator reads in the same order, and
         * swapping either side would mismatch the fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeParcelable(streamModelWithGuestStarInfo, flags)
            this.writeParcelable(trackingInfo, flags)
        }

        class Creator : Parcelable.Creator<LiveStream> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                LiveStream(
                    streamModelWithGuestStarInfo = readParcelable(LiveStream::class.java.classLoader)!!,
                    trackingInfo = readParcelable(LiveStream::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<LiveStream?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiveStream> = Creator()
        }
    }

    data class Category(
        val gameModel: GameModel,
        val trackingInfo: ItemImpressionTrackingInfo,
    ) : VerticalShelfContentNode() {

        override fun describeContents() = 0

        /**
         * Game model first, then tracking info, matching the order Category's Creator reads.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeParcelable(gameModel, flags)
            writeParcelable(trackingInfo, flags)
        }

        class Creator : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Category(
                    gameModel = readParcelable(Category::class.java.classLoader)!!,
                    trackingInfo = readParcelable(Category::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = Creator()
        }
    }
}
