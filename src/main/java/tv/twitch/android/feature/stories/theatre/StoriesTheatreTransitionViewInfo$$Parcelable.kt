/*
 * Lets a StoriesTheatreTransitionViewInfo, made of a thumbnail URL, four integer position and size
 * values and a cache key, travel inside an Android Parcel. writeToParcel and CREATOR each start a
 * fresh identity map and delegate to write and read, which can also be called with a shared map
 * when this value is nested in a larger parcel. The stream is an id followed, the first time an
 * instance is seen, by its six fields in fixed order; an instance already seen is written as its
 * id alone and read back as the same object.
 */
package tv.twitch.android.feature.stories.theatre

import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.signature.ObjectKey
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a StoriesTheatreTransitionViewInfo so it can cross a Parcel, using Parceler's identity tracking.
 */
class `StoriesTheatreTransitionViewInfo$$Parcelable`(private val viewInfo: StoriesTheatreTransitionViewInfo?) :
    Parcelable,
    ParcelWrapper<StoriesTheatreTransitionViewInfo> {

    /**
     * Returns the wrapped value, which may be null.
     */
    override fun getParcel(): StoriesTheatreTransitionViewInfo? {
        return viewInfo
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags are passed through but write does not use them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(viewInfo, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`StoriesTheatreTransitionViewInfo$$Parcelable`> {
            // Each parcel read starts its own identity map, matching the fresh map used by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): `StoriesTheatreTransitionViewInfo$$Parcelable`? {
                return `StoriesTheatreTransitionViewInfo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`StoriesTheatreTransitionViewInfo$$Parcelable`?> = arrayOfNulls(size)
        }

        fun read(parcel: Parcel?, identityCollection: IdentityCollection?): StoriesTheatreTransitionViewInfo? {
            // Every entry starts with the id that write put first.
            val assignedId = parcel!!.readInt()

            val model: StoriesTheatreTransitionViewInfo?
            if (identityCollection!!.containsKey(assignedId)) {
                // A reserved but still unfilled id means this entry refers back to an object that
                // is still being built, which cannot be resolved.
                if (identityCollection.isReserved(assignedId)) throw ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" +
                        " likely due to using @ParcelConstructor or @ParcelFactory."
                )
                // Seen before in this read: return the same instance instead of building another,
                // so shared references stay shared.
                model = identityCollection.get(assignedId) as StoriesTheatreTransitionViewInfo?
            } else {
                // Reserving a slot before reading the fields marks this object as under
                // construction.
                val reservedId = identityCollection.reserve()
                // Fields are read in the order write() wrote them, right after the id.
                model = StoriesTheatreTransitionViewInfo(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readValue(StoriesTheatreTransitionViewInfo::class.java.classLoader) as ObjectKey?,
                )
                identityCollection.put(reservedId, model)
                // The object is stored under both the reserved id and the id from the stream, so
                // later entries carrying the stream id find it.
                identityCollection.put(assignedId, model)
            }

            return model
        }

        fun write(viewInfo: StoriesTheatreTransitionViewInfo?, parcel: Parcel?, flags: Int, identityCollection: IdentityCollection?) {
            // A known instance gets its existing id; getKey signals an unseen one with -1.
            val assignedId = identityCollection!!.getKey(viewInfo)
            if (assignedId != -1) {
                parcel!!.writeInt(assignedId)
            } else {
                // put registers the instance and returns its new id, written before the fields.
                // Example: one instance written twice with one map yields its id plus six fields,
                // then just the id.
                parcel!!.writeInt(identityCollection.put(viewInfo))
                parcel.writeString(viewInfo?.thumbnailUrl)
                // With a null viewInfo the fields are written as null and zeros, so the stream
                // keeps the same layout that read expects.
                parcel.writeInt(viewInfo?.x ?: 0)
                parcel.writeInt(viewInfo?.y ?: 0)
                parcel.writeInt(viewInfo?.width ?: 0)
                parcel.writeInt(viewInfo?.height ?: 0)
                parcel.writeValue(viewInfo?.cacheSignature)
            }
        }
    }
}
