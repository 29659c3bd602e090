/*
 * Keeps separate paging state for each search section and turns it into API calls that return one
 * aggregate response per page. Three arrays indexed by the section's ordinal hold the cursor, the
 * page number and whether more pages exist. Each fetch reads that state to build the request, and
 * each successful response writes it back. fetchInitial resets every section before fetching,
 * while fetchMore continues from the stored state without a consumable bundle.
 */
package tv.twitch.android.search.sectioned.fetcher

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.search.api.SectionedSearchApi
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SourceSearchQuerySubmitBundle

class SectionedSearchFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val sectionedSearchApi: SectionedSearchApi
) : BaseFetcher<String, AggregateSearchResponseModel>(refreshPolicy) {

    /**
     * Every array is sized to the full SectionType list, so any section's ordinal is a valid
     * index.
     */
    private var cursors: Array<String?> = arrayOfNulls(SectionType.values().size)
    private var pageNumbers: IntArray = IntArray(SectionType.values().size)
    private var hasNextPage: BooleanArray = BooleanArray(SectionType.values().size) { true }

    private fun fetch(
        query: String,
        section: SectionType,
        consumableBundle: SourceSearchQuerySubmitBundle?
    ): Maybe<AggregateSearchResponseModel> {
        // Once a section has reported no next page, later calls for it finish empty and make no
        // request until reset() sets the flag back to true.
        if (!hasNextPage[section.ordinal]) {
            return Maybe.empty()
        }
        return fetchNoCache(
            query,
            sectionedSearchApi.search(
                query = query,
                sectionType = section,
                cursor = cursors[section.ordinal],
                pageNumber = pageNumbers[section.ordinal],
                consumableBundle = consumableBundle
            )
        ).doOnSuccess {
            // Paging state changes only when a response succeeds, so a failed request leaves the
            // cursor and page number where they were and the same page can be requested again.
            when (section) {
                // A top-section response updates the paging state of every section
                SectionType.Top -> updateCursorsAndPageNumbers(it, *SectionType.values())
                SectionType.Channel,
                SectionType.Category,
                SectionType.Video -> updateCursorsAndPageNumbers(it, section)
                else -> {
                }
            }
        }
    }

    /**
     * Each listed section takes its cursor and has-next flag from the response, and its page
     * number goes up by one, so after the first page it is 1.
     */
    internal fun updateCursorsAndPageNumbers(
        aggregateSearchResponse: AggregateSearchResponseModel,
        vararg sectionsToUpdate: SectionType
    ) = sectionsToUpdate.forEach {
        cursors[it.ordinal] = aggregateSearchResponse.getCursor(it)
        hasNextPage[it.ordinal] = aggregateSearchResponse.hasNextPage(it)
        pageNumbers[it.ordinal]++
    }

    fun fetchInitial(
        currentQuery: String,
        section: SectionType,
        consumableBundle: SourceSearchQuerySubmitBundle?
    ): Maybe<AggregateSearchResponseModel> {
        // The reset runs before the fetch, so the first request always goes out with null cursors
        // and page 0.
        reset()
        return fetch(currentQuery, section, consumableBundle)
    }

    fun fetchMore(currentQuery: String, section: SectionType): Maybe<AggregateSearchResponseModel> =
        fetch(currentQuery, section, null)

    override fun reset() {
        super.reset()
        SectionType.values().forEach {
            cursors[it.ordinal] = null
            pageNumbers[it.ordinal] = 0
            hasNextPage[it.ordinal] = true
        }
    }
}
