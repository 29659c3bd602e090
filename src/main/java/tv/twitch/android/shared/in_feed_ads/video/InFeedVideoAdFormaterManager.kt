/*
 * Keeps an in-memory set of video ads that lookups match by item id: prepareAd adds an ad, the
 * getters scan for the first match, and notifyItemRemoved drops matches. OMID is activated once,
 * when the manager is constructed. Only item removal shrinks the set; clearAdCache leaves it
 * unchanged.
 */
package tv.twitch.android.shared.in_feed_ads.video

import android.content.Context
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory
import tv.twitch.android.shared.in_feed_ads.FeedAdFormatManager
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.NullableUtils.hasAny

/**
 * Holds prepared in-feed video ads and returns the media file URL to play for an ad item.
 */
class InFeedVideoAdFormaterManager @Inject constructor(
    omSdkFactory: OmSdkFactory,
    context: Context
) : FeedAdFormatManager<InFeedAd.VideoAd> {
    /**
     * Several entries may share an itemId; lookups return the earliest inserted match, and removal
     * drops every match.
     */
    private val videoAds = mutableSetOf<InFeedAd.VideoAd>()

    init {
        omSdkFactory.activateOmid(context)
    }

    fun prepareAd(inFeedAd: InFeedAd.VideoAd): Disposable {
        videoAds.add(inFeedAd)

        // Preparation ends synchronously, so the Disposable comes from an already completed
        // Completable and has nothing left to cancel.
        return Completable.complete().subscribe()
    }

    fun getMediaFileUrlForAdItem(feedItem: FeedItem.DiscoveryFeedAdKey): String? {
        val ad = videoAds.firstOrNull { it.itemId == feedItem.itemId }
        // Null when no ad matches the item or the matched ad has no selected media file.
        return ad?.selectedMediaFile?.mediaUrl
    }

    override fun isAdReady(feedItem: FeedItem): Boolean =
        videoAds.hasAny { it.itemId == feedItem.itemId }

    override fun getInFeedAdForItem(itemId: String): InFeedAd.VideoAd? =
        videoAds.firstOrNull { it.itemId == itemId }

    override fun clearAdCache() {
        // no-op
    }

    override fun notifyItemRemoved(adItem: FeedItem.DiscoveryFeedAdKey) {
        videoAds.removeAll { it.itemId == adItem.itemId }
    }

    override fun onAdItemSelected(selectedItem: FeedItem.DiscoveryFeedAdKey) {}

    override fun onFeedItemsSet(feedItems: List<FeedItem>) {}
}
