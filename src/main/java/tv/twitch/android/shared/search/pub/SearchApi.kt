/*
 * Declares the search calls the app can make. Each returns an RxJava Single that delivers one
 * result or an error to its subscriber. The paged calls take a nullable cursor alongside the query
 * text.
 */
package tv.twitch.android.shared.search.pub

import io.reactivex.Single
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.CategoriesSectionSearchPayload
import tv.twitch.android.shared.search.pub.model.SearchFollowResponse
import tv.twitch.android.shared.search.pub.model.SearchTarget

interface SearchApi {
    fun searchForUsers(query: String): Single<List<ChannelModel>>
    /**
     * The cursor and page number page through category results; pastRequestId may be null.
     */
    fun searchForCategory(
        currentQuery: String,
        cursor: String?,
        pageNumber: Int,
        currentRequestId: String,
        pastRequestId: String?,
        isCategoriesSection: Boolean
    ): Single<CategoriesSectionSearchPayload>
    /**
     * The target selects the sections requested, and the response exposes per-section cursors for
     * paging.
     */
    fun searchForAggregate(
        currentQuery: String,
        cursor: String?,
        target: SearchTarget,
        pageNumber: Int,
        currentRequestId: String,
        pastRequestId: String?
    ): Single<AggregateSearchResponseModel>
    /**
     * The cursor is nullable, unlike the query, and limit is passed along with them.
     */
    fun searchLiveTags(currentQuery: String, cursor: String?, limit: Int): Single<List<CuratedTag>>
    /**
     * categoryName is optional, so freeform tags can be searched without naming a category.
     */
    fun searchLiveFreeformTags(currentQuery: String, categoryName: String?): Single<List<FreeformTag>>
    /**
     * Unlike the call above, this takes only a language and no query text.
     */
    fun searchLiveFreeformTagsV2(language: String): Single<List<FreeformTag>>
    /**
     * Unlike searchCategoryTags below, this takes no limit.
     */
    fun searchApplicableTags(query: String): Single<List<CuratedTag>>
    fun searchCategoryTags(query: String, limit: Int): Single<List<CuratedTag>>
    /**
     * Returns StreamModel items, while searchForUsers returns ChannelModel items.
     */
    fun searchStreams(query: String): Single<List<StreamModel>>
    /**
     * channel defaults to true when callers pass only channelId.
     */
    fun followInSearch(channelId: String, channel: Boolean = true): Single<SearchFollowResponse>
}
