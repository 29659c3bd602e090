/*
 * Describes the source a clip feed is built from, as a sealed family in which every variant
 * carries its own Parcel format and Creator. Channel, Deeplink and Game write their string fields,
 * ChannelClipHighLight delegates to ClipModel's own parcel code, and DiscoverShelf writes one
 * placeholder int. Each Creator must read fields in exactly the order its writeToParcel wrote
 * them, since a Parcel stores no field names. The sealed parent declares no CREATOR of its own.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable

sealed class FeedType : Parcelable {
    data class Channel(
        val channelName: String,
        val channelId: Int?
    ) : FeedType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeString(channelName)
            // The nullable id is written as a flag followed by the value only when present:
            // Channel("x", 5) writes the string, then 1, then 5, while Channel("x", null) writes
            // the string and then 0.
            if (channelId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(channelId)
            }
        }

        class Creator : Parcelable.Creator<Channel> {

            /**
             * Arguments evaluate left to right, so the name is read first, then the flag, then the
             * id only when the flag is nonzero; the !! throws if a null string was stored.
             */
            override fun createFromParcel(source: Parcel): Channel = Channel(source.readString()!!, if (source.readInt() == 0) null else source.readInt())

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Channel> = Channel.Creator()
        }
    }

    data class ChannelClipHighLight(
        val clip: ClipModel
    ) : FeedType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // The clip's fields are written inline with no marker, so the Creator hands the same
            // parcel straight to ClipModel.CREATOR.
            clip.writeToParcel(out, flags)
        }

        class Creator : Parcelable.Creator<ChannelClipHighLight> {

            override fun createFromParcel(source: Parcel): ChannelClipHighLight = ChannelClipHighLight(ClipModel.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<ChannelClipHighLight?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChannelClipHighLight> = Creator()
        }
    }

    data class Deeplink(
        val clipId: String
    ) : FeedType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeString(clipId)
        }

        class Creator : Parcelable.Creator<Deeplink> {

            /**
             * The !! throws if the parcel holds a null string at this position.
             */
            override fun createFromParcel(source: Parcel): Deeplink = Deeplink(source.readString()!!)

            override fun newArray(size: Int): Array<Deeplink?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Deeplink> = Deeplink.Creator()
        }
    }

    data class Game(
        val gameName: String
    ) : FeedType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeString(gameName)
        }

        class Creator : Parcelable.Creator<Game> {

            /**
             * The !! throws if the parcel holds a null string at this position.
             */
            override fun createFromParcel(source: Parcel): Game = Game(source.readString()!!)

            override fun newArray(size: Int): Array<Game?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Game> = Game.Creator()
        }
    }

    object DiscoverShelf : FeedType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // The object has no state, yet one int is written, and createFromParcel reads and
            // discards it so the parcel position stays aligned.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<DiscoverShelf> {

            override fun createFromParcel(source: Parcel): DiscoverShelf {
                source.readInt()
                // Always returns the single shared instance rather than a new object.
                return DiscoverShelf
            }

            override fun newArray(size: Int): Array<DiscoverShelf?> = arrayOfNulls(size)
        }

        /**
         * On an object, JvmField makes CREATOR a static field of the class itself, so no companion
         * is needed.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverShelf> = DiscoverShelf.Creator()
    }
}
