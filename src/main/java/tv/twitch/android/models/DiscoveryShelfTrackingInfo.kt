/*
 * Carries four tracking strings for a discovery shelf, and only the two reason target fields may
 * be null.
 */
package tv.twitch.android.models

import androidx.annotation.Keep

@Keep
data class DiscoveryShelfTrackingInfo(
    val reasonTarget: String?,
    val reasonTargetType: String?,
    val reasonType: String,
    val rowName: String
)
