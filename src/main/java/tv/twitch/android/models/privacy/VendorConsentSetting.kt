/*
 * Models one vendor's privacy consent setting as a sealed hierarchy of three immutable data
 * classes, each of which can be passed through an Android Parcel. Every variant carries
 * visibility, whether the user set consent, the vendor and its status. The cookie branch adds a
 * policy URL and a cookie vendor type, and the TCF variant also adds lists of features and
 * purposes and a cookie max age. Each variant's writeToParcel writes its fields in a fixed order,
 * and its Parcel constructor, reached through CREATOR, must read them back in exactly that order.
 * updateConsentStatus changes only the status and returns a copy of the same concrete variant.
 */
package tv.twitch.android.models.privacy

import android.os.Parcel
import android.os.Parcelable

sealed class VendorConsentSetting : Parcelable {

    abstract val isVisible: Boolean
    abstract val hasUserSetConsent: Boolean
    abstract val name: TrackingVendor
    abstract val consentStatus: UserConsentStatus

    data class BasicVendorConsentSetting(
        override val isVisible: Boolean,
        override val hasUserSetConsent: Boolean,
        override val name: TrackingVendor,
        override val consentStatus: UserConsentStatus,
    ) : VendorConsentSetting() {

        /**
         * Reads fields in the order writeToParcel writes them. Booleans come back from ints, so
         * any nonzero value counts as true. Enums are rebuilt with valueOf from their stored name,
         * which throws IllegalArgumentException for an unknown name. A null string fails the !!
         * check.
         */
        constructor(parcelIn: Parcel) : this(
            isVisible = parcelIn.readInt() != 0,
            hasUserSetConsent = parcelIn.readInt() != 0,
            name = TrackingVendor.valueOf(parcelIn.readString()!!),
            consentStatus = UserConsentStatus.valueOf(parcelIn.readString()!!),
        )

        /**
         * Returns 0 because none of the fields are file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is the parcel format. Reordering, adding or removing a write
         * without the same change in the Parcel constructor makes every later field read from the
         * wrong position.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isVisible) 1 else 0)
            out.writeInt(if (hasUserSetConsent) 1 else 0)
            out.writeString(name.name)
            out.writeString(consentStatus.name)
        }

        /**
         * Android calls createFromParcel to rebuild the object, which delegates to the Parcel
         * constructor. newArray must return an array of the requested size, filled with nulls.
         */
        class Creator : Parcelable.Creator<BasicVendorConsentSetting> {
            override fun createFromParcel(parcel: Parcel): BasicVendorConsentSetting {
                return BasicVendorConsentSetting(parcel)
            }

            override fun newArray(size: Int): Array<BasicVendorConsentSetting?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BasicVendorConsentSetting> = Creator()
        }
    }

    /**
     * Holds the fields shared by cookie vendors. Because this class is sealed, its two subclasses
     * are the only cases updateConsentStatus has to cover.
     */
    sealed class CookieVenderConsentSetting : VendorConsentSetting() {

        abstract val policyURL: String
        abstract val cookieVendorType: CookieVendorType

        data class NonTCFCookieVendorConsentSetting(
            override val isVisible: Boolean,
            override val hasUserSetConsent: Boolean,
            override val name: TrackingVendor,
            override val consentStatus: UserConsentStatus,
            override val cookieVendorType: CookieVendorType,
            override val policyURL: String,
        ) : CookieVenderConsentSetting() {

            /**
             * Reads the same first four fields as the basic variant, then the cookie vendor type
             * and policy URL. policyURL must be non-null, or the !! check throws.
             */
            constructor(parcelIn: Parcel) : this(
                isVisible = parcelIn.readInt() != 0,
                hasUserSetConsent = parcelIn.readInt() != 0,
                name = TrackingVendor.valueOf(parcelIn.readString()!!),
                consentStatus = UserConsentStatus.valueOf(parcelIn.readString()!!),
                cookieVendorType = CookieVendorType.valueOf(parcelIn.readString()!!),
                policyURL = parcelIn.readString()!!,
            )

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The shared fields come first, in the same layout the basic variant uses, followed by
             * the two cookie fields.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(if (isVisible) 1 else 0)
                out.writeInt(if (hasUserSetConsent) 1 else 0)
                out.writeString(name.name)
                out.writeString(consentStatus.name)
                out.writeString(cookieVendorType.name)
                out.writeString(policyURL)
            }

            class Creator : Parcelable.Creator<NonTCFCookieVendorConsentSetting> {
                override fun createFromParcel(parcel: Parcel): NonTCFCookieVendorConsentSetting {
                    return NonTCFCookieVendorConsentSetting(parcel)
                }

                override fun newArray(size: Int): Array<NonTCFCookieVendorConsentSetting?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NonTCFCookieVendorConsentSetting> = Creator()
            }
        }

        data class TCFCookieVendorConsentSetting(
            override val isVisible: Boolean,
            override val hasUserSetConsent: Boolean,
            override val name: TrackingVendor,
            override val consentStatus: UserConsentStatus,
            override val cookieVendorType: CookieVendorType,
            val features: List<ConsentFeature>,
            override val policyURL: String,
            val purposes: List<ConsentPurpose>,
            val flexiblePurposes: List<ConsentPurpose>,
            val specialFeatures: List<ConsentSpecialFeature>,
            val specialPurposes: List<ConsentSpecialPurpose>,
            val cookieMaxAgeDays: Long,
        ) : CookieVenderConsentSetting() {

            // Each list is read as its size followed by that many enum names.
            constructor(parcelIn: Parcel) : this(
                isVisible = parcelIn.readInt() != 0,
                hasUserSetConsent = parcelIn.readInt() != 0,
                name = TrackingVendor.valueOf(parcelIn.readString()!!),
                consentStatus = UserConsentStatus.valueOf(parcelIn.readString()!!),
                cookieVendorType = CookieVendorType.valueOf(parcelIn.readString()!!),
                features = (1..parcelIn.readInt()).map { ConsentFeature.valueOf(parcelIn.readString()!!) },
                policyURL = parcelIn.readString()!!,
                purposes = (1..parcelIn.readInt()).map { ConsentPurpose.valueOf(parcelIn.readString()!!) },
                flexiblePurposes = (1..parcelIn.readInt()).map { ConsentPurpose.valueOf(parcelIn.readString()!!) },
                specialFeatures = (1..parcelIn.readInt()).map { ConsentSpecialFeature.valueOf(parcelIn.readString()!!) },
                specialPurposes = (1..parcelIn.readInt()).map { ConsentSpecialPurpose.valueOf(parcelIn.readString()!!) },
                cookieMaxAgeDays = parcelIn.readLong(),
            )

            override fun describeContents(): Int {
                return 0
            }

            /**
             * policyURL is written between the features list and the purposes list, not next to
             * the other cookie field. The constructor's named arguments follow this same order, so
             * the two must be edited together.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(if (isVisible) 1 else 0)
                out.writeInt(if (hasUserSetConsent) 1 else 0)
                out.writeString(name.name)
                out.writeString(consentStatus.name)
                out.writeString(cookieVendorType.name)
                // A list is written as its size and then one name per entry. For example, two
                // features write 2 followed by two names, and the reader's range 1..2 then reads
                // exactly two strings. A size of 0 gives the empty range 1..0, so no names are
                // read and the list comes back empty.
                out.writeInt(features.size)
                features.forEach { out.writeString(it.name) }
                out.writeString(policyURL)
                out.writeInt(purposes.size)
                purposes.forEach { out.writeString(it.name) }
                out.writeInt(flexiblePurposes.size)
                flexiblePurposes.forEach { out.writeString(it.name) }
                out.writeInt(specialFeatures.size)
                specialFeatures.forEach { out.writeString(it.name) }
                out.writeInt(specialPurposes.size)
                specialPurposes.forEach { out.writeString(it.name) }
                // Written last as a long, to match the final readLong in the constructor.
                out.writeLong(cookieMaxAgeDays)
            }

            class Creator : Parcelable.Creator<TCFCookieVendorConsentSetting> {
                override fun createFromParcel(parcel: Parcel): TCFCookieVendorConsentSetting {
                    return TCFCookieVendorConsentSetting(parcel)
                }

                override fun newArray(size: Int): Array<TCFCookieVendorConsentSetting?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TCFCookieVendorConsentSetting> = Creator()
            }
        }
    }

    /**
     * The when is exhaustive because both levels of the hierarchy are sealed, so adding a new
     * concrete subclass stops compilation until it gets a branch here. Each branch calls its own
     * data-class copy, so the concrete type and every other field are kept. The lists in the TCF
     * variant are shared with the original, not duplicated.
     */
    fun updateConsentStatus(consentStatus: UserConsentStatus) : VendorConsentSetting = when(this) {
        is BasicVendorConsentSetting -> this.copy(consentStatus = consentStatus)
        is CookieVenderConsentSetting.TCFCookieVendorConsentSetting -> this.copy(consentStatus = consentStatus)
        is CookieVenderConsentSetting.NonTCFCookieVendorConsentSetting -> this.copy(consentStatus = consentStatus)
    }
}
