/*
 * Describes a launch of several streams around one primary stream, and lets Android parcel it.
 * Writing puts the primary stream's fields first and then the type as a nested parcelable. The
 * CREATOR reads them back in that same order, so writer and reader must change together.
 */
package tv.twitch.android.models.streams

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.Playable

data class MultiStreamLauncherModel(
    val primaryStreamModel: StreamModel = StreamModel(),
    val type: Type = Type.MultiView
) : Playable {

    sealed class Type : Parcelable {
        object MultiView : Type() {
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The single int is only a marker: createFromParcel reads and drops it, then
                // returns the singleton.
                out.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<MultiView> {
                override fun createFromParcel(parcel: Parcel): MultiView {
                    parcel.readInt()
                    return MultiView
                }

                override fun newArray(size: Int): Array<MultiView?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        primaryStreamModel.writeToParcel(out, flags)
        out.writeParcelable(type, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiStreamLauncherModel> {
            override fun createFromParcel(parcel: Parcel) = MultiStreamLauncherModel(
                StreamModel.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Type>(MultiStreamLauncherModel::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<MultiStreamLauncherModel?> = arrayOfNulls(size)
        }
    }
}
