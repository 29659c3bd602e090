/*
 * Holds an optional launcher name and referrer Uri, with value equality over those two fields and
 * a derived string form of the Uri.
 */
package tv.twitch.android.shared.referrer

import android.net.Uri

class ReferrerProperties(val referrerLauncher: String?, val referrerUri: Uri?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferrerProperties) return false

        if (referrerLauncher != other.referrerLauncher) return false
        if (referrerUri != other.referrerUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = referrerLauncher?.hashCode() ?: 0
        // A null field hashes as 0, so two all-null instances both hash to 0 and compare equal.
        result = 31 * result + (referrerUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReferrerProperties(referrerLauncher=$referrerLauncher, referrerUri=$referrerUri)"
    }

    /**
     * Computed once at construction and null when referrerUri is null; it is not part of equals,
     * hashCode or toString.
     */
    val referrerUrl: String? = referrerUri?.toString()
}
