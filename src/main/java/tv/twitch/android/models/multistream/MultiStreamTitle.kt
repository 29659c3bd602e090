/*
 * Models the title of one stream in a multi-stream view as a sealed Parcelable with three cases:
 * the main channel, a numbered stream, or literal text. localizedText turns each case into a
 * display string, using string resources for Main and Indexed. Each case writes its own one-field
 * payload and reads it back through its own CREATOR, and the payload carries no tag for the case.
 */
package tv.twitch.android.models.multistream

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import tv.twitch.android.core.strings.R

@Keep
sealed class MultiStreamTitle : Parcelable {
    abstract fun localizedText(context: Context): String

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    object Main : MultiStreamTitle() {
        override fun localizedText(context: Context): String =
            context.getString(R.string.multi_view_main_channel)

        @JvmField val CREATOR: Parcelable.Creator<Main> = object : Parcelable.Creator<Main> {
            override fun createFromParcel(parcel: Parcel): Main {
                // Consume the placeholder written by writeToParcel
                parcel.readInt()
                return Main
            }
            override fun newArray(size: Int): Array<Main?> = arrayOfNulls(size)
        }

        /**
         * The 1 is never read back; it only gives createFromParcel the int it consumes.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    @Keep
    data class Indexed(val index: Int) : MultiStreamTitle() {
        override fun localizedText(context: Context): String = context.getString(R.string.multi_view_stream_x, index)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(index)
        }

        companion object CREATOR : Parcelable.Creator<Indexed> {
            override fun createFromParcel(parcel: Parcel): Indexed = Indexed(parcel.readInt())

            override fun newArray(size: Int): Array<Indexed?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class Text(val text: String) : MultiStreamTitle() {
        override fun localizedText(context: Context): String = text

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<Text> {
            /**
             * The !! throws if a null string sits here; writeToParcel writes the non-null text
             * field.
             */
            override fun createFromParcel(parcel: Parcel): Text = Text(parcel.readString()!!)

            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }
    }
}
