/*
 * Declares the theatre navigation root and nine child tags nested under it. Each tag parcels as
 * one int marker: writeToParcel emits it, and each creator reads it back only to advance the
 * parcel, returning a fresh Theatre or, for a child, the same singleton. No fields are stored, so
 * the write and read sides must change together if one is added.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Theatre : NavTag(parent = null, name = "theatre"), NavRoot {

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up when
     * unparcelling a Theatre.
     */
    companion object CREATOR : Parcelable.Creator<Theatre> {
        override fun createFromParcel(parcel: Parcel): Theatre {
            parcel.readInt()
            return Theatre()
        }
        override fun newArray(size: Int) = arrayOfNulls<Theatre>(size)
    }

    /**
     * The constant 1 is ignored on read; it only gives the creator something to consume.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Chat's parent is its own Theatre instance, built when the object initialises, not one shared
     * with the other children.
     */
    @Keep
    object Chat : NavTag(parent = Theatre(), name = "chat") {
        @JvmField val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(source: Parcel): Chat {
                // Discards the marker and returns the singleton, so unparcelling never creates a
                // second Chat.
                source.readInt()
                return Chat
            }
            override fun newArray(size: Int) = arrayOfNulls<Chat>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Uses the same single-marker parcel form as Chat, under the clips-rec name.
     */
    @Keep
    object ClipsRec : NavTag(parent = Theatre(), name = "clips-rec") {
        @JvmField val CREATOR: Parcelable.Creator<ClipsRec> = object : Parcelable.Creator<ClipsRec> {
            override fun createFromParcel(source: Parcel): ClipsRec {
                source.readInt()
                return ClipsRec
            }
            override fun newArray(size: Int) = arrayOfNulls<ClipsRec>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * ClipVod parcels exactly like its siblings; only its name differs.
     */
    @Keep
    object ClipVod : NavTag(parent = Theatre(), name = "clip-vod") {
        @JvmField val CREATOR: Parcelable.Creator<ClipVod> = object : Parcelable.Creator<ClipVod> {
            override fun createFromParcel(source: Parcel): ClipVod {
                source.readInt()
                return ClipVod
            }
            override fun newArray(size: Int) = arrayOfNulls<ClipVod>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Hosting is another singleton child tag with its own Theatre parent.
     */
    @Keep
    object Hosting : NavTag(parent = Theatre(), name = "hosting") {
        @JvmField val CREATOR: Parcelable.Creator<Hosting> = object : Parcelable.Creator<Hosting> {
            override fun createFromParcel(source: Parcel): Hosting {
                source.readInt()
                return Hosting
            }
            override fun newArray(size: Int) = arrayOfNulls<Hosting>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * MultiView follows the same pattern; its creator returns the object itself.
     */
    @Keep
    object MultiView : NavTag(parent = Theatre(), name = "multiview") {
        @JvmField val CREATOR: Parcelable.Creator<MultiView> = object : Parcelable.Creator<MultiView> {
            override fun createFromParcel(source: Parcel): MultiView {
                source.readInt()
                return MultiView
            }
            override fun newArray(size: Int) = arrayOfNulls<MultiView>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Profile reuses the marker-only parcel form of the other children.
     */
    @Keep
    object Profile : NavTag(parent = Theatre(), name = "profile") {
        @JvmField val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel): Profile {
                source.readInt()
                return Profile
            }
            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Raid's writeToParcel and creator must change together, since the creator reads exactly one
     * int without checking it.
     */
    @Keep
    object Raid : NavTag(parent = Theatre(), name = "raid") {
        @JvmField val CREATOR: Parcelable.Creator<Raid> = object : Parcelable.Creator<Raid> {
            override fun createFromParcel(source: Parcel): Raid {
                source.readInt()
                return Raid
            }
            override fun newArray(size: Int) = arrayOfNulls<Raid>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Squad, like every child here, keeps no state beyond its fixed name and parent.
     */
    @Keep
    object Squad : NavTag(parent = Theatre(), name = "squad") {
        @JvmField val CREATOR: Parcelable.Creator<Squad> = object : Parcelable.Creator<Squad> {
            override fun createFromParcel(source: Parcel): Squad {
                source.readInt()
                return Squad
            }
            override fun newArray(size: Int) = arrayOfNulls<Squad>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * VodRec is the last of the nine children; any new child needs its own CREATOR field to be
     * unparcelled.
     */
    @Keep
    object VodRec : NavTag(parent = Theatre(), name = "vod-rec") {
        @JvmField val CREATOR: Parcelable.Creator<VodRec> = object : Parcelable.Creator<VodRec> {
            override fun createFromParcel(source: Parcel): VodRec {
                source.readInt()
                return VodRec
            }
            override fun newArray(size: Int) = arrayOfNulls<VodRec>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
