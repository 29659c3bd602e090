package tv.twitch.android.shared.login.components.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a CaptchaProofModel so it can cross a Parcel, using Parceler's identity tracking.
 */
class `CaptchaProofModel$$Parcelable`(private val captchaProofModel: CaptchaProofModel?) :
    Parcelable,
    ParcelWrapper<CaptchaProofModel> {

    override fun getParcel(): CaptchaProofModel? {
        return captchaProofModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection per write means ids only dedupe within this one parcel.
        write(captchaProofModel, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`CaptchaProofModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CaptchaProofModel$$Parcelable`? {
                return `CaptchaProofModel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CaptchaProofModel$$Parcelable`?> = arrayOfNulls(size)
        }

        fun read(parcel: Parcel?, identityCollection: IdentityCollection?): CaptchaProofModel? {
            // The leading int is the identity id that write() emitted, read before any field.
            val assignedId = parcel!!.readInt()

            val model: CaptchaProofModel?
            if (identityCollection!!.containsKey(assignedId)) {
                // A reserved id still under construction means the instance refers to itself, so
                // reading cannot finish.
                if (identityCollection.isReserved(assignedId)) throw ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" +
                        " likely due to using @ParcelConstructor or @ParcelFactory."
                )
                model = identityCollection.get(assignedId) as CaptchaProofModel?
            } else {
                // Register under both the reserved slot and the id read from the parcel
                val reservedId = identityCollection.reserve()
                // The proof must be read in the same order write() wrote it, right after the id.
                val proof: String? = parcel.readString()
                // A null proof fails here, because CaptchaProofModel requires a non-null string.
                model = CaptchaProofModel(proof!!)
                identityCollection.put(reservedId, model)
                identityCollection.put(assignedId, model)
            }

            return model
        }

        fun write(captchaProofModel: CaptchaProofModel?, parcel: Parcel?, flags: Int, identityCollection: IdentityCollection?) {
            // getKey returns -1 when this instance has not been written to the parcel yet.
            val assignedId = identityCollection!!.getKey(captchaProofModel)
            if (assignedId != -1) {
                // Repeat instance: only its id is written, and read() resolves it from the
                // collection.
                parcel!!.writeInt(assignedId)
            } else {
                parcel!!.writeInt(identityCollection.put(captchaProofModel))
                parcel.writeString(captchaProofModel?.proof)
            }
        }
    }
}
