/*
 * Defines a parentless "game" navigation tag that acts as an intermediate step, plus three
 * singleton child tags named "clips", "live" and "videos". Parceling stores no state. Writers emit
 * a single placeholder int 1, and creators read one int and then either build a new Game or return
 * the existing singleton.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep class Game : NavTag(null, "game"), NavIntermediateStep {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game? {
                // Read only to stay aligned with the one writeInt below; the value is not checked.
                parcel.readInt()
                return Game()
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Each child object constructs its own Game parent once, on first access, so Clips, Live and
     * Videos never share a Game instance.
     */
    @Keep object Clips : NavTag(Game(), "clips") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Clips> {
            override fun createFromParcel(parcel: Parcel): Clips? {
                parcel.readInt()
                return Clips
            }

            override fun newArray(size: Int): Array<Clips?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep object Live : NavTag(Game(), "live") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Live> {
            override fun createFromParcel(parcel: Parcel): Live? {
                parcel.readInt()
                return Live
            }

            override fun newArray(size: Int): Array<Live?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep object Videos : NavTag(Game(), "videos") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Videos> {
            // Returning the object itself keeps Videos a single instance across parceling.
            override fun createFromParcel(parcel: Parcel): Videos? {
                parcel.readInt()
                return Videos
            }

            override fun newArray(size: Int): Array<Videos?> {
                return arrayOfNulls(size)
            }
        }
    }
}
