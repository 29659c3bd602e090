/*
 * Defines a fixed tree of navigation tags. Browse sits at the top, Games has Top under it, and
 * Popular has Profile and Localized under it. Each node passes a new instance of its enclosing
 * node, plus its own string, to the NavTag constructor; Browse passes null instead. Parceling
 * carries no fields: every node writes only the int 1, and each creator reads that int back and
 * returns either a new instance or, for object nodes, the singleton.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Browse is the only node here that also implements NavRoot.
 */
@Keep
class Browse : NavTag(null, "browse"), NavRoot {

    /**
     * A new Browse is built for each Games instance, so the Browse handed to NavTag is never
     * shared between instances.
     */
    class Games : NavTag(Browse(), "games") {

        /**
         * Top is a single instance, so its creator returns Top itself rather than building a new
         * one.
         */
        @Keep
        object Top : NavTag(Games(), "top-games") {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField val CREATOR: Parcelable.Creator<Top> = object : Parcelable.Creator<Top> {
                override fun createFromParcel(source: Parcel): Top {
                    // The int must be consumed to keep the parcel position aligned, but its value
                    // is never checked.
                    source.readInt()
                    return Top
                }

                override fun newArray(size: Int): Array<Top?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Games> = object : Parcelable.Creator<Games> {
                override fun createFromParcel(source: Parcel): Games {
                    source.readInt()
                    return Games()
                }

                override fun newArray(size: Int): Array<Games?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Popular : NavTag(Browse(), "popular") {

        /**
         * Like Top, Profile and Localized are singletons and are returned as-is when unparceled.
         */
        @Keep
        object Profile : NavTag(Popular(), "profile") {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
                override fun createFromParcel(source: Parcel): Profile {
                    source.readInt()
                    return Profile
                }

                override fun newArray(size: Int): Array<Profile?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep
        object Localized : NavTag(Popular(), "localized") {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField val CREATOR: Parcelable.Creator<Localized> = object : Parcelable.Creator<Localized> {
                override fun createFromParcel(source: Parcel): Localized {
                    source.readInt()
                    return Localized
                }

                override fun newArray(size: Int): Array<Localized?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Popular> = object : Parcelable.Creator<Popular> {
                override fun createFromParcel(source: Parcel): Popular {
                    source.readInt()
                    return Popular()
                }

                override fun newArray(size: Int): Array<Popular?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Browse> = object : Parcelable.Creator<Browse> {
            override fun createFromParcel(source: Parcel): Browse {
                source.readInt()
                return Browse()
            }

            override fun newArray(size: Int): Array<Browse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
