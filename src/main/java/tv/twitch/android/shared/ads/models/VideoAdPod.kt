package tv.twitch.android.shared.ads.models

/**
 * The video ads of one ad break, in pod order, with the ids of all of them.
 */
data class VideoAdPod(
    val ads: List<VideoAd>,
    val adPodIds: List<String>
)
