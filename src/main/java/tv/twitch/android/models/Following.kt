/*
 * Defines a tree of navigation tags under "following". Following is a root, Channels sits beneath
 * it, and nine singleton objects sit beneath Channels, each naming one section. Every tag passes
 * its parent and a name to NavTag, so the parent chain is built at construction. Parceling carries
 * no data: each writer puts a single int 1, and each creator reads and discards one int, then
 * builds a new tag or, for the objects, returns the singleton itself.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Passes a null parent, so nothing sits above Following in this chain.
 */
@Keep class Following : NavTag(null, "following"), NavRoot {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Following> {
            override fun createFromParcel(parcel: Parcel): Following? {
                // The int only keeps reads in step with the single writeInt in writeToParcel; its
                // value is ignored.
                parcel.readInt()
                return Following()
            }

            override fun newArray(size: Int): Array<Following?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the one placeholder int that createFromParcel consumes; no instance state is stored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Each Channels builds a fresh Following as its parent, so two Channels instances never share
     * a parent object.
     */
    class Channels : NavTag(Following(), "channels") {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Channels> {
                override fun createFromParcel(parcel: Parcel): Channels? {
                    // Discards the placeholder and returns a new Channels, whose parent is in turn
                    // a new Following.
                    parcel.readInt()
                    return Channels()
                }

                override fun newArray(size: Int): Array<Channels?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * As an object, ContinueWatching is created once, on first access; its Channels parent,
         * and that Channels' Following, are built then and kept.
         */
        @Keep object ContinueWatching : NavTag(Channels(), "continue-watching") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<ContinueWatching> {
                // Returns the existing singleton rather than a new instance, so identity
                // comparisons with ContinueWatching still hold after unparceling.
                override fun createFromParcel(parcel: Parcel): ContinueWatching? {
                    parcel.readInt()
                    return ContinueWatching
                }

                override fun newArray(size: Int): Array<ContinueWatching?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Each sibling object calls Channels() on its own, so FeaturedClips and ContinueWatching
         * hold distinct Channels parents that carry the same name.
         */
        @Keep object FeaturedClips : NavTag(Channels(), "featured-clips") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<FeaturedClips> {
                override fun createFromParcel(parcel: Parcel): FeaturedClips? {
                    parcel.readInt()
                    return FeaturedClips
                }

                override fun newArray(size: Int): Array<FeaturedClips?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Follows the same pattern as the other sections: one placeholder int out, one int in, and
         * the singleton returned.
         */
        @Keep object Games : NavTag(Channels(), "games") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Games> {
                override fun createFromParcel(parcel: Parcel): Games? {
                    parcel.readInt()
                    return Games
                }

                override fun newArray(size: Int): Array<Games?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep object Hosting : NavTag(Channels(), "hosting") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Hosting> {
                override fun createFromParcel(parcel: Parcel): Hosting? {
                    parcel.readInt()
                    return Hosting
                }

                override fun newArray(size: Int): Array<Hosting?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The sections differ only in the name string they pass to NavTag, here "live-recs".
         */
        @Keep object LiveRecs : NavTag(Channels(), "live-recs") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<LiveRecs> {
                override fun createFromParcel(parcel: Parcel): LiveRecs? {
                    parcel.readInt()
                    return LiveRecs
                }

                override fun newArray(size: Int): Array<LiveRecs?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep object Online : NavTag(Channels(), "online") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Online> {
                override fun createFromParcel(parcel: Parcel): Online? {
                    parcel.readInt()
                    return Online
                }

                override fun newArray(size: Int): Array<Online?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep object Profile : NavTag(Channels(), "profile") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Profile> {
                override fun createFromParcel(parcel: Parcel): Profile? {
                    parcel.readInt()
                    return Profile
                }

                override fun newArray(size: Int): Array<Profile?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep object Stories : NavTag(Channels(), "stories") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Stories> {
                override fun createFromParcel(parcel: Parcel): Stories? {
                    parcel.readInt()
                    return Stories
                }

                override fun newArray(size: Int): Array<Stories?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep object UpcomingStreams : NavTag(Channels(), "upcoming-streams") {
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<UpcomingStreams> {
                override fun createFromParcel(parcel: Parcel): UpcomingStreams? {
                    parcel.readInt()
                    return UpcomingStreams
                }

                override fun newArray(size: Int): Array<UpcomingStreams?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Writer for Channels itself, the counterpart of the Channels creator that reads one int.
         * It is placed after the nested objects but applies only to Channels instances.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
