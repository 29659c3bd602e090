/*
 * Defines a family of navigation tags for video sections that can be passed through an Android
 * Parcel. Videos is the root tag, built with null as its first NavTag argument, and each of its
 * ten nested objects is a singleton tag built with a fresh Videos instance and its own short
 * string. Every type writes the single int 1 as its whole parcel payload, and its Creator reads
 * that int back and discards it before returning the instance. Nested creators return the
 * singleton itself, while the root creator builds a new Videos.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class, which matters because the parcel
 * machinery finds CREATOR by reflection.
 */
@Keep class Videos : NavTag(null, "videos"), NavIntermediateStep {

    /**
     * Each nested tag is created once on first access, and its initializer constructs a new Videos
     * to hand to NavTag.
     */
    @Keep object Collection : NavTag(Videos(), "collection") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // No fields exist to save, so this marker int is the entire payload; any added field
            // must also be read in createFromParcel.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Collection> {
            override fun createFromParcel(parcel: Parcel): Collection {
                // Consumes the marker so the parcel position matches what writeToParcel wrote,
                // keeping later reads from the same parcel aligned.
                parcel.readInt()
                // Returning the object keeps a single instance after a round trip, so reference
                // comparisons with Collection still hold.
                return Collection
            }

            override fun newArray(size: Int): Array<Collection?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * JvmField makes CREATOR a static field on the object's class, where Android looks for it
         * when unparceling.
         */
        @JvmField val CREATOR: Parcelable.Creator<Collection> = Creator()
    }

    /**
     * Each section tag is paired with a shorter more- tag, and every pair repeats the same
     * marker-int parcel pattern.
     */
    @Keep object MoreCollection : NavTag(Videos(), "more-col") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MoreCollection> {
            override fun createFromParcel(parcel: Parcel): MoreCollection {
                parcel.readInt()
                return MoreCollection
            }

            override fun newArray(size: Int): Array<MoreCollection?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<MoreCollection> = Creator()
    }

    @Keep object Highlights : NavTag(Videos(), "highlights") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Highlights> {
            override fun createFromParcel(parcel: Parcel): Highlights {
                parcel.readInt()
                return Highlights
            }

            override fun newArray(size: Int): Array<Highlights?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Highlights> = Creator()
    }

    @Keep object MoreHighlights : NavTag(Videos(), "more-hl") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MoreHighlights> {
            override fun createFromParcel(parcel: Parcel): MoreHighlights {
                parcel.readInt()
                return MoreHighlights
            }

            override fun newArray(size: Int): Array<MoreHighlights?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<MoreHighlights> = Creator()
    }

    @Keep object PastBroadcast : NavTag(Videos(), "past-broadcast") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<PastBroadcast> {
            override fun createFromParcel(parcel: Parcel): PastBroadcast {
                parcel.readInt()
                return PastBroadcast
            }

            override fun newArray(size: Int): Array<PastBroadcast?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<PastBroadcast> = Creator()
    }

    @Keep object MorePastBroadcast : NavTag(Videos(), "more-pb") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MorePastBroadcast> {
            override fun createFromParcel(parcel: Parcel): MorePastBroadcast {
                parcel.readInt()
                return MorePastBroadcast
            }

            override fun newArray(size: Int): Array<MorePastBroadcast?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<MorePastBroadcast> = Creator()
    }

    @Keep object PastPremieres : NavTag(Videos(), "past-premiere") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<PastPremieres> {
            override fun createFromParcel(parcel: Parcel): PastPremieres {
                parcel.readInt()
                return PastPremieres
            }

            override fun newArray(size: Int): Array<PastPremieres?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<PastPremieres> = Creator()
    }

    @Keep object MorePastPremieres : NavTag(Videos(), "more-pp") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MorePastPremieres> {
            override fun createFromParcel(parcel: Parcel): MorePastPremieres {
                parcel.readInt()
                return MorePastPremieres
            }

            override fun newArray(size: Int): Array<MorePastPremieres?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<MorePastPremieres> = Creator()
    }

    @Keep object Uploads : NavTag(Videos(), "uploads") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Uploads> {
            override fun createFromParcel(parcel: Parcel): Uploads {
                parcel.readInt()
                return Uploads
            }

            override fun newArray(size: Int): Array<Uploads?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<Uploads> = Creator()
    }

    @Keep object MoreUploads : NavTag(Videos(), "more-ul") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<MoreUploads> {
            override fun createFromParcel(parcel: Parcel): MoreUploads {
                parcel.readInt()
                return MoreUploads
            }

            override fun newArray(size: Int): Array<MoreUploads?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<MoreUploads> = Creator()
    }

    /**
     * The root writes the same marker, so Videos and its nested tags share one payload layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<Videos> {
        override fun createFromParcel(parcel: Parcel): Videos {
            parcel.readInt()
            // Unlike the nested creators, this builds a new Videos each time, so an unparceled
            // root is not the same reference as the one written.
            return Videos()
        }

        override fun newArray(size: Int): Array<Videos?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The companion with JvmField places CREATOR as a static field on Videos itself, as the
         * Parcelable lookup requires.
         */
        @JvmField val CREATOR: Parcelable.Creator<Videos> = Creator()
    }
}
