package tv.twitch.android.shared.login.components.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps an ArkoseModel so it can cross a Parcel, using Parceler's identity tracking.
 */
class `ArkoseModel$$Parcelable`(private val arkoseModel: ArkoseModel?) :
    Parcelable,
    ParcelWrapper<ArkoseModel> {

    override fun getParcel(): ArkoseModel? {
        return arkoseModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection per write means ids only dedupe within this one parcel.
        write(arkoseModel, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ArkoseModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ArkoseModel$$Parcelable`? {
                return `ArkoseModel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ArkoseModel$$Parcelable`?> = arrayOfNulls(size)
        }

        fun read(parcel: Parcel?, identityCollection: IdentityCollection?): ArkoseModel? {
            // The leading int is the identity id that write() emitted, read before any field.
            val assignedId = parcel!!.readInt()

            val model: ArkoseModel?
            if (identityCollection!!.containsKey(assignedId)) {
                // A reserved id still under construction means the instance refers to itself, so
                // reading cannot finish.
                if (identityCollection.isReserved(assignedId)) throw ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" +
                        " likely due to using @ParcelConstructor or @ParcelFactory."
                )
                model = identityCollection.get(assignedId) as ArkoseModel?
            } else {
                // Register under both the reserved slot and the id read from the parcel
                val reservedId = identityCollection.reserve()
                // The token must be read in the same order write() wrote it, right after the id.
                val token: String? = parcel.readString()
                // A null token fails here, because ArkoseModel requires a non-null string.
                model = ArkoseModel(token!!)
                identityCollection.put(reservedId, model)
                identityCollection.put(assignedId, model)
            }

            return model
        }

        fun write(arkoseModel: ArkoseModel?, parcel: Parcel?, flags: Int, identityCollection: IdentityCollection?) {
            // getKey returns -1 when this instance has not been written to the parcel yet.
            val assignedId = identityCollection!!.getKey(arkoseModel)
            if (assignedId != -1) {
                // Repeat instance: only its id is written, and read() resolves it from the
                // collection.
                parcel!!.writeInt(assignedId)
            } else {
                parcel!!.writeInt(identityCollection.put(arkoseModel))
                parcel.writeString(arkoseModel?.token)
            }
        }
    }
}
