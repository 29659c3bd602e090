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

/**
 * Search queries for users, categories, tags, streams and aggregate results, each returned as a
 * single-emission Single.
 */
interface SearchApi {
    fun searchForUsers(query: String): Single<List<ChannelModel>>
    /**
     * The cursor and limit page through category results, and historyToken may be null.
     */
    fun searchForCategory(
        query: String,
        cursor: String,
        limit: Int,
        language: String,
        historyToken: String?,
        includeAll: Boolean
    ): Single<CategoriesSectionSearchPayload>
    /**
     * The type selects the sections requested, and the response exposes per-section cursors for
     * paging.
     */
    fun searchForAggregate(
        query: String,
        language: String,
        type: SearchTarget,
        limit: Int,
        aggregateSource: String,
        historyToken: String?,
    ): Single<AggregateSearchResponseModel>
    fun searchLiveTags(query: String, language: String, limit: Int): Single<List<CuratedTag>>
    fun searchLiveFreeformTags(query: String, language: String): Single<List<FreeformTag>>
    /**
     * Unlike searchLiveFreeformTags, this takes no query and is keyed only by language.
     */
    fun searchLiveFreeformTagsV2(language: String): Single<List<FreeformTag>>
    fun searchApplicableTags(query: String): Single<List<CuratedTag>>
    fun searchCategoryTags(query: String, limit: Int): Single<List<CuratedTag>>
    fun searchStreams(query: String): Single<List<StreamModel>>
    /**
     * The channel parameter defaults to true, so callers following a channel can omit it.
     */
    fun followInSearch(channelId: String, channel: Boolean = true): Single<SearchFollowResponse>
}
