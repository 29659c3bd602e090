/*
 * Describes one vendor's verification for an ad: the script, its params, the verification context,
 * and the ad's position among totalAds. Equality is by value, so two instances built from the same
 * data compare equal.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

class ViewabilityProperties(
    val vendorName: String,
    val verificationScript: String,
    val verificationParams: String,
    val adVerificationContext: ClientViewabilityTracker.AdVerificationContext,
    val adPosition: Int?,
    val totalAds: Int
) {
    /**
     * All six fields must match; adPosition may be null on both sides and still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewabilityProperties) return false

        if (vendorName != other.vendorName) return false
        if (verificationScript != other.verificationScript) return false
        if (verificationParams != other.verificationParams) return false
        if (adVerificationContext != other.adVerificationContext) return false
        if (adPosition != other.adPosition) return false
        if (totalAds != other.totalAds) return false

        return true
    }

    /**
     * Uses the same six fields as equals; a null adPosition contributes 0, and totalAds is added
     * directly as an Int.
     */
    override fun hashCode(): Int {
        var result = vendorName.hashCode()
        result = 31 * result + verificationScript.hashCode()
        result = 31 * result + verificationParams.hashCode()
        result = 31 * result + adVerificationContext.hashCode()
        result = 31 * result + (adPosition?.hashCode() ?: 0)
        result = 31 * result + totalAds
        return result
    }

    override fun toString(): String {
        return "ViewabilityProperties(vendorName=$vendorName, verificationScript=$verificationScript, verificationParams=$verificationParams, adVerificationContext=$adVerificationContext, adPosition=$adPosition, totalAds=$totalAds)"
    }
}
