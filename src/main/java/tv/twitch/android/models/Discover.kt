/*
 * Defines the navigation tags for the discover screen: a root tag named discover with no parent,
 * and seven singleton child tags. Each child tag is built with a fresh Discover instance as its
 * parent and carries its own name. No tag holds data of its own, so parceling writes one
 * placeholder int. Reading consumes that int and returns the singleton for a child, or a new
 * Discover for the root. Each write and its matching read must stay paired so the parcel cursor
 * ends just past the tag's bytes.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Discover() : NavTag(null, "discover"), NavRoot {

    // <discover/carousel-backfill>
    @Keep
    object CarouselBackfill : NavTag(Discover(), "carousel-backfill") {
        /**
         * Only a marker int is written, and its value is never checked on read, so which tag comes
         * back depends solely on which CREATOR the reader calls.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CarouselBackfill> {
                // Consumes the marker int written above to keep the parcel aligned, then returns
                // the one shared instance rather than building a new one.
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { CarouselBackfill }
                override fun newArray(size: Int) = arrayOfNulls<CarouselBackfill>(size)
            }
    }

    // <discover/carousel-promo>
    @Keep
    object CarouselPromo : NavTag(Discover(), "carousel-promo") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CarouselPromo> {
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { CarouselPromo }
                override fun newArray(size: Int) = arrayOfNulls<CarouselPromo>(size)
            }
    }

    // <discover/clip-rec>
    @Keep
    object ClipRec : NavTag(Discover(), "clip-rec") {
        /**
         * Same one-int layout as the other child tags; this write and the readInt in this object's
         * CREATOR must change together, or data after it in the parcel is read from the wrong
         * offset.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ClipRec> {
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { ClipRec }
                override fun newArray(size: Int) = arrayOfNulls<ClipRec>(size)
            }
    }

    // <discover/game-rec>
    @Keep
    object GameRec : NavTag(Discover(), "game-rec") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<GameRec> {
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { GameRec }
                override fun newArray(size: Int) = arrayOfNulls<GameRec>(size)
            }
    }

    // <discover/live-rec>
    @Keep
    object LiveRec : NavTag(Discover(), "live-rec") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<LiveRec> {
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { LiveRec }
                override fun newArray(size: Int) = arrayOfNulls<LiveRec>(size)
            }
    }

    // <discover/vertical-selector>
    @Keep
    object VerticalSelector : NavTag(Discover(), "vertical-selector") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<VerticalSelector> {
                // The int is read and dropped; only the object identity matters.
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { VerticalSelector }
                override fun newArray(size: Int) = arrayOfNulls<VerticalSelector>(size)
            }
    }

    // <discover/vod-rec>
    @Keep
    object VodRec : NavTag(Discover(), "vod-rec") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<VodRec> {
                override fun createFromParcel(parcel: Parcel) =
                    parcel.apply { readInt() }.run { VodRec }
                override fun newArray(size: Int) = arrayOfNulls<VodRec>(size)
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Discover> {
                // Unlike the child tags, the root is not a singleton, so each read skips the
                // marker int and yields a new Discover.
                override fun createFromParcel(parcel: Parcel) =
                    parcel.run { readInt(); Discover() }
                override fun newArray(size: Int) = arrayOfNulls<Discover>(size)
            }
    }
}
