/*
 * Holds an ad's pod size, its position there, and pod ids.
 */
package tv.twitch.android.shared.ads.models

data class AdPodInfo(val podSize: Int, val positionInPod: Int, val adPodIds: List<String>)
