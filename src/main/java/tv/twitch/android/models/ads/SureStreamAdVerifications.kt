/*
 * Wraps the list of SureStream verification entries for an ad.
 */
package tv.twitch.android.models.ads

data class SureStreamAdVerifications(
    val verifications: List<SureStreamVerification>
)
