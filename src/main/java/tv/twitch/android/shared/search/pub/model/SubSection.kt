/*
 * Lists the kinds of search sub-section, each with the tracking string passed to the base class,
 * and makes every kind Parcelable. The four singleton kinds write one placeholder int. Their
 * creators consume it and return the same object, so identity comparisons still hold after
 * unparceling. ChannelsWithTag is the only kind with data, and it stores just its tag string.
 * Nothing written here records which kind was parceled, so the reader must use the matching
 * subclass creator.
 */
package tv.twitch.android.shared.search.pub.model

import android.os.Parcel
import android.os.Parcelable

sealed class SubSection(val trackingStr: String) : Parcelable {
    object Channel : SubSection("channels") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The 1 carries no meaning. It gives the Creator an int to read back, so reads and
            // writes stay in step.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = Creator()

        class Creator : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel) =
                Channel.also {
                    // Reads and discards the placeholder so that later data in the same Parcel
                    // starts at the right position.
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
        }
    }

    object Video : SubSection("videos") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same placeholder as in Channel, read back by this object's Creator.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()

        class Creator : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) =
                Video.also {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }

    /**
     * As a data class, two instances are equal when their tags match, unlike the singletons, which
     * each have one instance.
     */
    data class ChannelsWithTag(val subSectionTag: String) : SubSection("channel_tag") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(subSectionTag)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ChannelsWithTag> = Creator()
        }

        class Creator : Parcelable.Creator<ChannelsWithTag> {
            override fun createFromParcel(parcel: Parcel) =
                ChannelsWithTag(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ChannelsWithTag>(size)
        }
    }

    object RelatedStreams : SubSection("braavos_channels") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder int, consumed by RelatedStreams.Creator.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RelatedStreams> = Creator()

        class Creator : Parcelable.Creator<RelatedStreams> {
            override fun createFromParcel(parcel: Parcel) =
                RelatedStreams.also {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<RelatedStreams>(size)
        }
    }

    object Category : SubSection("categories") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder int, consumed by Category.Creator.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()

        class Creator : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) =
                Category.also {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
