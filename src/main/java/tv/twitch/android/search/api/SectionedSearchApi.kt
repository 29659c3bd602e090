/*
 * Runs sectioned searches and links each one to the search before it through request ids. Every
 * call to search makes a fresh UUID, passes the previous one as pastRequestId, and stores the new
 * one in currentRequestId once the request ends. A query-submit analytics event is sent on
 * subscribe, and only when a submit bundle is given.
 */
package tv.twitch.android.search.api

import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.shared.search.SearchSessionIdProvider
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SearchTarget
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SourceSearchQuerySubmitBundle
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class SectionedSearchApi @Inject constructor(
    private val searchTracker: SearchTracker,
    private val searchApi: SearchApi,
    private val searchSessionIdProvider: SearchSessionIdProvider
) {

    /**
     * Holds the UUID of the last search to finish, fail or be disposed. It is null until the first
     * search ends.
     */
    private var currentRequestId: String? = null

    private fun searchTargetForSectionType(type: SectionType): SearchTarget {
        return when (type) {
            SectionType.Top -> SearchTarget.Top
            SectionType.Channel -> SearchTarget.Channel
            SectionType.Category -> SearchTarget.Category
            SectionType.Video -> SearchTarget.Video
        }
    }

    /**
     * Does nothing when bundle is null. Reading currentRequestId at subscribe time, before
     * doFinally updates it, gives the previous search's id as pastSearchQueryId. With no
     * suggestion info, a random UUID is used as the tracking id.
     */
    private fun trackSearchQuerySubmit(
        requestUuid: String,
        bundle: SourceSearchQuerySubmitBundle?,
        currentQuery: String
    ) {
        bundle?.let {
            val suggestionTrackingInfo = bundle.suggestionTrackingInfo
            searchTracker.trackSearchQuerySubmit(
                trackingId = suggestionTrackingInfo?.suggestionTrackingId
                    ?: UUID.randomUUID().toString(),
                position = bundle.suggestionPosition,
                type = suggestionTrackingInfo?.suggestionType,
                isExplicitQuery = bundle.explicitAcceptance,
                isImplicitQuery = bundle.implicitAcceptance,
                queryType = bundle.queryType,
                currentSearchQueryId = requestUuid,
                pastSearchQueryId = currentRequestId,
                queryString = currentQuery,
                suggestedText = suggestionTrackingInfo?.suggestedText,
                suggestedChannel = suggestionTrackingInfo?.suggestedChannelId,
                suggestedCategory = suggestionTrackingInfo?.suggestedCategoryId,
                suggestionRequestId = searchSessionIdProvider.pastSearchSuggestionId,
                currentSearchSessionId = searchSessionIdProvider.currentSearchSessionId,
            )
        }
    }

    /**
     * pastRequestId is read when search is called, but tracking reads currentRequestId on
     * subscribe. For example, search A ends and stores A; search B then sends past=A and stores B
     * when it ends. Two searches started before either ends both send the same past id.
     */
    fun search(
        query: String,
        sectionType: SectionType,
        cursor: String?,
        pageNumber: Int,
        consumableBundle: SourceSearchQuerySubmitBundle?
    ): Single<AggregateSearchResponseModel> {
        // Made once per call, so resubscribing to the returned Single reuses this id.
        val newRequestUUID = UUID.randomUUID().toString()
        return searchApi
            .searchForAggregate(
                currentQuery = query,
                cursor = cursor,
                target = searchTargetForSectionType(sectionType),
                pageNumber = pageNumber,
                currentRequestId = newRequestUUID,
                pastRequestId = currentRequestId
            ).doOnSubscribe {
                trackSearchQuerySubmit(newRequestUUID, consumableBundle, query)
            }.doOnSuccess {
                Logger.d(
                    LogTag.SECTIONED_SEARCH_API,
                    "Success on searchFor for currentQuery: $query, with results $it"
                )
            }.doOnError {
                Logger.e(
                    LogTag.SECTIONED_SEARCH_API,
                    "Failure on searchFor for currentQuery: $query, with error $it"
                )
            }.doFinally {
                // doFinally also runs on error and disposal, so a failed or cancelled search still
                // becomes the past request for the next one.
                currentRequestId = newRequestUUID
            }
    }
}
