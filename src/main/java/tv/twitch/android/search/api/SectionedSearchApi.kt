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

    private var currentRequestId: String? = null

    /**
     * The when is exhaustive, so a new SectionType fails to compile until it is given a
     * SearchTarget here.
     */
    private fun searchTargetForSectionType(type: SectionType): SearchTarget {
        return when (type) {
            SectionType.Top -> SearchTarget.Top
            SectionType.Channel -> SearchTarget.Channel
            SectionType.Category -> SearchTarget.Category
            SectionType.Video -> SearchTarget.Video
        }
    }

    private fun trackSearchQuerySubmit(
        requestUuid: String,
        bundle: SourceSearchQuerySubmitBundle?,
        currentQuery: String
    ) {
        // A null bundle skips query-submit tracking entirely, while the search request itself
        // still goes out.
        bundle?.let {
            val suggestionTrackingInfo = bundle.suggestionTrackingInfo
            searchTracker.trackSearchQuerySubmit(
                suggestionId = suggestionTrackingInfo?.suggestionTrackingId
                    ?: UUID.randomUUID().toString(),
                suggestionPosition = bundle.suggestionPosition,
                suggestionSource = suggestionTrackingInfo?.suggestionType,
                explicitAcceptance = bundle.explicitAcceptance,
                implicitAcceptance = bundle.implicitAcceptance,
                queryType = bundle.queryType,
                requestId = requestUuid,
                pastRequestId = currentRequestId,
                query = currentQuery,
                autocompleteText = suggestionTrackingInfo?.suggestedText,
                channelId = suggestionTrackingInfo?.suggestedChannelId,
                categoryId = suggestionTrackingInfo?.suggestedCategoryId,
                suggestionSessionId = searchSessionIdProvider.pastSearchSuggestionId,
                searchSessionId = searchSessionIdProvider.currentSearchSessionId,
            )
        }
    }

    fun search(
        currentQuery: String,
        sectionType: SectionType,
        channelId: String?,
        limit: Int,
        bundle: SourceSearchQuerySubmitBundle?
    ): Single<AggregateSearchResponseModel> {
        // The id is created when search is called, not per subscription, so resubscribing the same
        // Single reuses one request id for the API call and tracking.
        val newRequestUUID = UUID.randomUUID().toString()
        return searchApi
            .searchForAggregate(
                query = currentQuery,
                channelId = channelId,
                target = searchTargetForSectionType(sectionType),
                limit = limit,
                requestUUID = newRequestUUID,
                pastRequestUUID = currentRequestId
            ).doOnSubscribe {
                // Tracking runs on subscribe, before the response arrives, and reads
                // currentRequestId while it still holds the previous search's id, so pastRequestId
                // points back one search.
                trackSearchQuerySubmit(newRequestUUID, bundle, currentQuery)
            }.doOnSuccess {
                Logger.d(
                    LogTag.SECTIONED_SEARCH_API,
                    "Success on searchFor for currentQuery: $currentQuery, with results $it"
                )
            }.doOnError {
                Logger.e(
                    LogTag.SECTIONED_SEARCH_API,
                    "Failure on searchFor for currentQuery: $currentQuery, with error $it"
                )
            }.doFinally {
                // The id is stored only when the request ends, by success, error or disposal, so a
                // search started while another is running still reports the older id as its past
                // request.
                currentRequestId = newRequestUUID
            }
    }
}
