/*
 * Bundles ad and client fields into one Parcelable value with a hand-written parcel format.
 * writeToParcel writes every Ad field and then every Client field into the same Parcel. The
 * Creator reads them back in that exact order, so the writer and the reader must change together.
 * Nullable Ints are stored as a 0/1 presence flag, followed by the value only when present, while
 * nullable Strings use Parcel's own null handling.
 */
package tv.twitch.android.shared.ads.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.ads.SelectionSignals

data class DSAUrlInput(
    val ad: Ad,
    val client: Client
) : Parcelable {
    data class Ad(
        val advertiserIDNS: String?,
        val campaignIDNS: String?,
        val dsaVersion: Int?,
        val selectionSignals: SelectionSignals?,
        val adIDValue: String?,
        val creativeIDValue: String?,
        val adProgramIDValue: Int?,
        val mediaDurationInSeconds: Int?,
        val slotName: String?,
        val pageURL: String?,
        val adSessionId: String?
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * This field order is the wire format. createFromParcel reads the same sequence, so
         * adding, removing or reordering a field needs the matching change there.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(advertiserIDNS)
            out.writeString(campaignIDNS)
            // For dsaVersion 2 this writes 1 then 2; for null it writes only 0, and no value
            // follows.
            if (dsaVersion == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(dsaVersion)
            }
            // writeParcelable also records the class, so readParcelable can rebuild
            // SelectionSignals or return null.
            out.writeParcelable(selectionSignals, flags)
            out.writeString(adIDValue)
            out.writeString(creativeIDValue)
            if (adProgramIDValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(adProgramIDValue)
            }
            if (mediaDurationInSeconds == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mediaDurationInSeconds)
            }
            out.writeString(slotName)
            out.writeString(pageURL)
            out.writeString(adSessionId)
        }

        class Creator : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel): Ad {
                // Named arguments are evaluated in the order written, so each readInt flag is
                // followed at once by the value read it guards, matching writeToParcel.
                return Ad(
                    advertiserIDNS = parcel.readString(),
                    campaignIDNS = parcel.readString(),
                    dsaVersion = if (parcel.readInt() == 0) null else parcel.readInt(),
                    selectionSignals = parcel.readParcelable<SelectionSignals>(Ad::class.java.classLoader),
                    adIDValue = parcel.readString(),
                    creativeIDValue = parcel.readString(),
                    adProgramIDValue = if (parcel.readInt() == 0) null else parcel.readInt(),
                    mediaDurationInSeconds = if (parcel.readInt() == 0) null else parcel.readInt(),
                    slotName = parcel.readString(),
                    pageURL = parcel.readString(),
                    adSessionId = parcel.readString()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Ad>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Ad> = Creator()
        }
    }

    /**
     * Every field defaults to null, so callers can set only the ones they have.
     */
    data class Client(
        val channel: String? = null,
        val deviceType: String? = null,
        val version: String? = null,
        val sessionIDValue: String? = null,
        val theme: String? = null,
        val ttContent: String? = null,
        val ttMedium: String? = null,
        val locale: String? = null
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Every field is a nullable String written with no flags, in declaration order, which the
         * Creator below repeats.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(channel)
            out.writeString(deviceType)
            out.writeString(version)
            out.writeString(sessionIDValue)
            out.writeString(theme)
            out.writeString(ttContent)
            out.writeString(ttMedium)
            out.writeString(locale)
        }

        class Creator : Parcelable.Creator<Client> {
            override fun createFromParcel(parcel: Parcel): Client {
                return Client(
                    channel = parcel.readString(),
                    deviceType = parcel.readString(),
                    version = parcel.readString(),
                    sessionIDValue = parcel.readString(),
                    theme = parcel.readString(),
                    ttContent = parcel.readString(),
                    ttMedium = parcel.readString(),
                    locale = parcel.readString()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Client>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Client> = Creator()
        }
    }

    override fun describeContents() = 0
    /**
     * Ad and Client share one Parcel with no separator, so Client's data starts exactly where Ad's
     * writes end.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        ad.writeToParcel(out, flags)
        client.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<DSAUrlInput> {
        /**
         * Ad must be read first because it was written first; reading Client first would misalign
         * every field.
         */
        override fun createFromParcel(parcel: Parcel) : DSAUrlInput {
            return DSAUrlInput(
                ad = Ad.CREATOR.createFromParcel(parcel),
                client = Client.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<DSAUrlInput>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DSAUrlInput> = Creator()
    }
}
