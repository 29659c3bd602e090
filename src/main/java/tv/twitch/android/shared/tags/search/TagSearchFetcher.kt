/*
 * Fetches tag suggestions for a tag picker, choosing a search or top-tags source by the injected
 * tag scope. fetchTags searches for typed text, while fetchTopStreamTags supplies the list shown
 * before any query. Top-tag lists are kept in the base fetcher's cache under string keys built
 * from the companion constants. The remembered query and the base class's in-flight flags together
 * suppress repeat searches, and reset clears the remembered query. Live-channel searches pick
 * their backend from the freeform tags experiment flags.
 */
package tv.twitch.android.shared.tags.search

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.shared.tags.ITagApi
import tv.twitch.android.shared.tags.LanguageTagManager

class TagSearchFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val tagApi: ITagApi,
    private val tagScope: TagScope,
    private val game: GameModel?,
    private val languageTagManager: LanguageTagManager,
    private val searchApi: SearchApi,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val tagSearchTracker: TagSearchTracker
) : BaseFetcher<String, CuratedTag>(refreshPolicy) {

    /**
     * Last query passed on to a search, or null after reset. fetchTags compares against it to drop
     * a repeated query.
     */
    private var currentQueryString: String? = null

    /**
     * Every scope returns tags from the search API. Only DASHBOARD drops automated and language
     * tags, and only IN_CATEGORY_LIVE_CHANNELS passes the game id.
     */
    private fun fetchTagsForCurrentTagScope(query: String): Single<out List<Tag>> {
        return when (tagScope) {
            TagScope.SEARCH, TagScope.LIVE_CHANNELS -> {
                searchLiveTags(query)
            }
            TagScope.IN_CATEGORY_LIVE_CHANNELS -> {
                searchLiveTags(query, game?.id?.toString())
            }
            TagScope.CATEGORY -> {
                searchApi.searchCategoryTags(query, KEY_TAG_QUERY_LIMIT)
            }
            TagScope.DASHBOARD -> searchApi.searchApplicableTags(query)
                .map { filterOutAutomatedOrLanguageTags(it) }
        }
    }

    /**
     * A null category, as when the game or its name is missing, yields an empty list without a
     * request. Otherwise the cache key is TOP_TAGS_GAME plus the category value.
     */
    private fun fetchTopStreamTagsForGame(category: ITagApi.Category?): Maybe<List<CuratedTag>> {
        return category?.let {
            var topStreamTagsForGame = getCachedContent(TOP_TAGS_GAME + category.value) ?: emptyList()
            // An empty cached list counts as a miss, so it triggers a new fetch rather than being
            // served.
            if (topStreamTagsForGame.isNotEmpty()) {
                Maybe.just(topStreamTagsForGame)
            } else {
                fetchAndCache(TOP_TAGS_GAME + category.value, tagApi.getTopStreamTagsForCategory(category, KEY_TAG_QUERY_LIMIT), {
                    it
                })
            }
        } ?: Maybe.just(emptyList())
    }

    /**
     * Same cache-or-fetch rule as the per-game variant, under the single TOP_TAGS key.
     */
    private fun fetchTopStreamTagsGlobal(): Maybe<List<CuratedTag>> =
            getCachedContent(TOP_TAGS) ?.takeIf { it.isNotEmpty() }?.let { Maybe.just(it) } ?:
            fetchAndCache(TOP_TAGS, tagApi.getTopStreamTags(KEY_TAG_QUERY_LIMIT), { it })

    private fun filterOutAutomatedOrLanguageTags(list: List<CuratedTag>): List<CuratedTag> {
        return list.filter { !it.isAutomated && !languageTagManager.isLanguageTag(it) }
    }

    /**
     * If the freeform tags experiment is enabled, then query the freeform tag search API,
     * otherwise fall back to the normal search path.
     */
    private fun searchLiveTags(
        query: String,
        gameId: String? = null
    ): Single<out List<Tag>> {
        // The V2 flag is checked first, so it wins when both flags are on. The V1 path searches by
        // game name, while the default path uses the game id and the 100-item limit.
        return when {
            freeformTagsExperiment.isFreeformTagsV2Enabled -> {
                // Only the V2 path records a suggestion-request event, sent before the request is
                // built.
                tagSearchTracker.tagSearchSuggestionRequest(
                    surface = TagSearchTracker.FreeformTagSurface.BROWSE,
                    tagScope = tagScope,
                    query = query
                )
                searchApi.searchLiveFreeformTagsV2(query)
            }
            freeformTagsExperiment.isFreeformTagsEnabled -> {
                searchApi.searchLiveFreeformTags(query, game?.name)
            }
            else -> {
                searchApi.searchLiveTags(query, gameId, KEY_TAG_QUERY_LIMIT)
            }
        }
    }

    private fun sortAlphabetically(maybe: Maybe<List<CuratedTag>>): Maybe<List<CuratedTag>> {
        return maybe.map { it.sortedBy { tag -> tag.displayName } }
    }

    /**
     * Returns an empty Maybe when a request for this key is in flight or the query equals the last
     * one. Typing "ab" twice in a row, for example, searches only once until reset runs.
     */
    fun fetchTags(queryString: String): Maybe<out List<Tag>> {
        val requestKey = TAG_SEARCH_RESULTS + queryString
        if (!isRequestInFlight(requestKey) && currentQueryString != queryString) {
            if (currentQueryString != queryString) {
                reset()
                currentQueryString = queryString
            }

            // The in-flight flag is set at subscription, not here, and cleared on success, error
            // or dispose.
            return fetchTagsForCurrentTagScope(queryString)
                .toMaybe()
                .doOnSubscribe { setRequestInFlight(requestKey, true) }
                .doFinally { setRequestInFlight(requestKey, false) }
        }
        return Maybe.empty()
    }

    fun fetchTopStreamTags(): Maybe<out List<Tag>> {
        return when (tagScope) {
            TagScope.SEARCH, TagScope.LIVE_CHANNELS ->
                when {
                    // Freeform V1 gives no preset top tags for these scopes.
                    freeformTagsExperiment.isFreeformTagsEnabled -> Maybe.just(listOf())
                    else -> sortAlphabetically(fetchTopStreamTagsGlobal())
                }
            TagScope.IN_CATEGORY_LIVE_CHANNELS ->
                sortAlphabetically(fetchTopStreamTagsForGame(game?.name?.let { ITagApi.Category.ByName(it) }))
            // An empty-string search stands in for top tags here, so it is dropped like any repeat
            // once "" is the remembered query.
            TagScope.CATEGORY ->
                fetchTags("")
            TagScope.DASHBOARD ->
                sortAlphabetically(fetchTopStreamTagsGlobal().map { filterOutAutomatedOrLanguageTags(it) })
        }

    }

    /**
     * Clearing the remembered query lets the next fetchTags call run even with the same text.
     */
    override fun reset() {
        super.reset()
        currentQueryString = null
    }

    companion object {
        private const val KEY_TAG_QUERY_LIMIT = 100
        private const val TAG_SEARCH_RESULTS = "TagSearchResults"
        private const val TOP_TAGS_GAME = "top_tags_game_"
        private const val TOP_TAGS = "top_tags"
    }
}
