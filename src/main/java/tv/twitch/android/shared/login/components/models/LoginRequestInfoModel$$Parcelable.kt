/*
 * Converts a LoginRequestInfoModel to and from an Android Parcel using Parceler's
 * identity-tracking scheme. writeToParcel and CREATOR each start a new IdentityCollection and hand
 * it to the static write and read. The nested CaptchaProofModel and ArkoseModel wrappers use that
 * same collection, so a reference that repeats within one parcel is stored as an integer key. read
 * must consume values in exactly the order write emits them. clientId is never written and is
 * rebuilt by the model's default when read.
 */
package tv.twitch.android.shared.login.components.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoginRequestInfoModel$$Parcelable`(private val loginRequestInfoModel: LoginRequestInfoModel) :
    Parcelable, ParcelWrapper<LoginRequestInfoModel> {
    override fun describeContents() = 0

    override fun getParcel() = loginRequestInfoModel

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(
            loginRequestInfoModel,
            dest,
            flags,
            IdentityCollection()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LoginRequestInfoModel$$Parcelable`> =
            object : Parcelable.Creator<`LoginRequestInfoModel$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `LoginRequestInfoModel$$Parcelable` {
                    // A new IdentityCollection per top-level read means keys resolve only within
                    // this single parcel.
                    return `LoginRequestInfoModel$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`LoginRequestInfoModel$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): LoginRequestInfoModel {
            val key = source.readInt()
            // A known key refers to an instance that was already read earlier in this parcel
            return if (identityCollection.containsKey(key)) {
                // A key that is only reserved has no finished instance behind it, so the reference
                // cycle cannot be resolved and reading stops.
                if (!identityCollection.isReserved(key)) {
                    identityCollection.get(key) as LoginRequestInfoModel
                } else throw ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization " +
                        "cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                )
            } else {
                val reservation = identityCollection.reserve()
                // The no-argument constructor applies every default, which is how clientId gets a
                // value, since the parcel carries none.
                val loginRequestInfoModel = LoginRequestInfoModel()
                identityCollection.put(reservation, loginRequestInfoModel)
                loginRequestInfoModel.authyToken = source.readString()
                loginRequestInfoModel.password = source.readString()
                loginRequestInfoModel.captcha =
                    `CaptchaProofModel$$Parcelable`.read(source, identityCollection)
                // Booleans travel as ints and only 1 reads as true, so 0 or any other value gives
                // false.
                loginRequestInfoModel.forceTwitchguard = source.readInt() == 1
                loginRequestInfoModel.obscuredEmail = source.readString()
                loginRequestInfoModel.arkose = `ArkoseModel$$Parcelable`.read(source, identityCollection)
                loginRequestInfoModel.undeleteUser = source.readInt() == 1
                loginRequestInfoModel.username = source.readString()
                loginRequestInfoModel.twitchguardCode = source.readString()
                // The instance is filed under the parcel's key only after all its fields are read,
                // so later references to that key get the complete object.
                identityCollection.put(key, loginRequestInfoModel)
                loginRequestInfoModel
            }
        }

        @JvmStatic
        fun write(
            loginRequestInfoModel: LoginRequestInfoModel,
            dest: Parcel,
            flags: Int,
            identityCollection: IdentityCollection
        ) {
            // getKey gives -1 for an instance not yet written into this parcel.
            val key = identityCollection.getKey(loginRequestInfoModel)
            if (key != -1) {
                // A repeat write emits only the key, and read then returns the earlier instance
                // rather than a new copy.
                dest.writeInt(key)
            } else {
                // put assigns a new key and returns it, and read takes that key as the first int
                // of the record.
                dest.writeInt(identityCollection.put(loginRequestInfoModel))
                // The field order here must match read exactly, because changing one side alone
                // shifts every later value.
                dest.writeString(loginRequestInfoModel.authyToken)
                dest.writeString(loginRequestInfoModel.password)
                `CaptchaProofModel$$Parcelable`.write(
                    loginRequestInfoModel.captcha,
                    dest,
                    flags,
                    identityCollection
                )
                dest.writeInt(if (loginRequestInfoModel.forceTwitchguard) 1 else 0)
                dest.writeString(loginRequestInfoModel.obscuredEmail)
                `ArkoseModel$$Parcelable`.write(
                    loginRequestInfoModel.arkose,
                    dest,
                    flags,
                    identityCollection
                )
                dest.writeInt(if (loginRequestInfoModel.undeleteUser) 1 else 0)
                dest.writeString(loginRequestInfoModel.username)
                dest.writeString(loginRequestInfoModel.twitchguardCode)
            }
        }
    }
}
