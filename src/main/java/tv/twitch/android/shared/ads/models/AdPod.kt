/*
 * Wraps an ad pod, either as a parsed VAST document or as a VideoAdPod, and answers ad ids, ad
 * count and total duration by branching on the variant.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.shared.ads.models.sdk.VAST

sealed class AdPod {

    data class Vast(val vast: VAST) : AdPod()
    data class VideoAdPod(val videoAdPod: tv.twitch.android.shared.ads.models.VideoAdPod) : AdPod()

    /**
     * In the Vast branch each ad's id is a collection that gets flattened; duplicate ids collapse
     * in both branches.
     */
    fun getAdIds(): Set<String> = when (this) {
        is Vast -> vast.ads.map { it.id }.flatten().toSet()
        is VideoAdPod -> videoAdPod.ads.map { it.id }.toSet()
    }

    val size: Int get() = when (this) {
        is Vast -> vast.ads.size
        is VideoAdPod -> videoAdPod.ads.size
    }

    /**
     * A VAST ad without an inline linear creative adds 0, so durations 15, none and 30 give 45.
     */
    fun getTotalPodDuration(): Int = when (this) {
        is Vast -> vast.ads.sumOf { it.inLine?.linearCreative?.duration ?: 0 }
        is VideoAdPod -> videoAdPod.ads.sumOf { it.creative.durationSeconds }
    }

    fun isEmpty() = size == 0
}
