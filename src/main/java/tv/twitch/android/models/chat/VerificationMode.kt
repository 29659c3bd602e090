/*
 * Describes a chat verification level as one of three Parcelable forms: none, full, or partial,
 * where thresholds and flags decide whether an account may chat. Only the partial form carries
 * data and a check method. The two objects are singletons whose parcel form is a single int. Each
 * CREATOR must read exactly what its writeToParcel wrote, in the same order.
 */
package tv.twitch.android.models.chat

import android.os.Parcel
import android.os.Parcelable

sealed class VerificationMode : Parcelable {
    data class Partial(
        val minAccountAgeMinutes: Int,
        val minFollowerAgeMinutes: Int,
        val shouldRestrictAccountAge: Boolean,
        val shouldRestrictFollowerAge: Boolean,
        val shouldRestrictFirstTimeChatter: Boolean
    ) : VerificationMode() {
        override fun describeContents(): Int = 0

        /**
         * Returns true unless an enabled restriction fails, and a disabled flag ignores its
         * minimum. Example: with the follower-age restriction on and a minimum of 10, a follower
         * age of 5 returns false whatever the account age.
         */
        fun doesAccountSatisfyPartialVerificationMode(
            accountAgeMinutes: Int,
            followerAgeMinutes: Int,
            isFirstTimeChatter: Boolean
        ): Boolean {
            var accountSatisfiesPartialVerificationMode = true
            // Every enabled restriction must be satisfied for the account to be allowed to chat.
            if (shouldRestrictFollowerAge && followerAgeMinutes < minFollowerAgeMinutes) {
                accountSatisfiesPartialVerificationMode = false
            } else if (shouldRestrictAccountAge && accountAgeMinutes < minAccountAgeMinutes) {
                accountSatisfiesPartialVerificationMode = false
            } else if (shouldRestrictFirstTimeChatter && isFirstTimeChatter) {
                // First-time chatters are not allowed while this restriction is enabled.
                accountSatisfiesPartialVerificationMode = false
            }

            return accountSatisfiesPartialVerificationMode
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(minAccountAgeMinutes)
            dest.writeInt(minFollowerAgeMinutes)
            // Booleans are written as 1 or 0 ints, and the creator treats any nonzero value as
            // true.
            dest.writeInt(if (shouldRestrictAccountAge) 1 else 0)
            dest.writeInt(if (shouldRestrictFollowerAge) 1 else 0)
            dest.writeInt(if (shouldRestrictFirstTimeChatter) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Partial> = object : Parcelable.Creator<Partial> {
                override fun createFromParcel(source: Parcel): Partial {
                    // Arguments map to the constructor by position, so this read order must match
                    // the write order in writeToParcel.
                    return Partial(
                        source.readInt(),
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Partial?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object None : VerificationMode() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one placeholder int, which the creator reads and discards before returning
            // the singleton.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(source: Parcel): None {
                source.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Full : VerificationMode() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same placeholder scheme as None, and the creator below consumes this int.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Full> = object : Parcelable.Creator<Full> {
            override fun createFromParcel(source: Parcel): Full {
                source.readInt()
                return Full
            }

            override fun newArray(size: Int): Array<Full?> {
                return arrayOfNulls(size)
            }
        }
    }
}
