/*
 * Holds an ad's id, its pod position and size, and viewability duration.
 */
package tv.twitch.android.models.ads

data class AdViewabilityModel(
    val adId: String,
    val adPosition: Int,
    val adPodSize: Int,
    val viewabilityDuration: Float,
    val isLastAdInPod: Boolean
)
