/*
 * Keeps followed featured clips in the BaseFetcher cache under one fixed key. Clips enter only
 * from prefetched first-page content, since no network query is made here.
 */
package tv.twitch.android.feature.followed.firstpage

import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.feature.followed.FollowType
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.follow.pub.FollowedFirstPageContent

class FollowedFeaturedClipsFetcher @Inject constructor() :
    BaseFetcher<FollowType, ClipModel>(RefreshPolicy.createDefault()) {

    private val cacheKey = FollowType.FEATURED_CLIPS

    fun getCachedContent(): List<ClipModel> {
        // A missing cache entry reads as an empty list, so callers never get null.
        return super.getCachedContent(cacheKey) ?: listOf()
    }

    fun cachePrefetchFeaturedClips(firstPageContent: FollowedFirstPageContent) {
        // Seeds only while the cache is empty, so a later prefetch never touches clips that are
        // already cached.
        if (getCachedContent().isEmpty()) {
            addCachedContent(cacheKey, firstPageContent.clips)
        }
    }
}
