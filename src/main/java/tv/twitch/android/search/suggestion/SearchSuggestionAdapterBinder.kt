/*
 * Fills a sectioned recycler adapter with search suggestions and routes taps on them to typed
 * event dispatchers. Three content sections are set up at construction: recent queries and popular
 * cold-start suggestions, both with headers, and a headerless section for suggestions based on
 * search history. bind() turns suggestion models into recycler items through the item factory.
 * Along the way it records the index of each channel, category or query suggestion's text in
 * currentTextMap, and hasImplicitAcceptance later looks that index up. displayCurrentQueryAsItems
 * adds items that echo the typed text, removeHistoryAtPosition removes a recent entry, and clear()
 * empties the sections and the map together.
 */
package tv.twitch.android.search.suggestion

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.search.QueryType
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.models.search.SuggestionTrackingType
import tv.twitch.android.search.ui.suggestion.DirectToChannelEvent
import tv.twitch.android.search.ui.suggestion.SuggestedCategoryEvent
import tv.twitch.android.search.ui.suggestion.SuggestedChannelEvent
import tv.twitch.android.search.ui.suggestion.SuggestedPastQueryEvent
import tv.twitch.android.search.ui.suggestion.SuggestedSearchEvent
import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent

class SearchSuggestionAdapterBinder @Inject constructor(
    context: Context,
    private val suggestionRecyclerItemFactory: SuggestionRecyclerItemFactory,
    val adapter: TwitchSectionAdapter,
    val suggestedSearchEventDispatcher: EventDispatcher<SuggestedSearchEvent>,
    val suggestedPastQueryEventDispatcher: EventDispatcher<SuggestedPastQueryEvent>,
    val suggestedCategoryEventDispatcher: EventDispatcher<SuggestedCategoryEvent>,
    val suggestedChannelEventDispatcher: EventDispatcher<SuggestedChannelEvent>,
    val directToChannelEventDispatcher: EventDispatcher<DirectToChannelEvent>
) {
    /**
     * The sections are registered in this order and looked up later by the keys in the companion
     * object. Both header configs use IF_CONTENT, so their display depends on whether the section
     * has content.
     */
    init {
        adapter.addContentSection(
            key = RecentSearchSuggestionsKey,
            config = HeaderConfig(
                SectionHeaderDisplayConfig.IF_CONTENT,
                context.getString(R.string.recent)
            )
        )
        adapter.addContentSection(
            key = ColdStartSuggestionsKey,
            config = HeaderConfig(
                SectionHeaderDisplayConfig.IF_CONTENT,
                context.getString(R.string.popular)
            )
        )
        adapter.addContentSection(key = SuggestionsUsingSearchHistoryKey)
    }

    /**
     * Maps a suggestion's raw text to its index in the list it came from. Indexes from different
     * lists share this map, so when two lists contain the same text, the entry written last wins.
     */
    private val currentTextMap: MutableMap<String, Int> = mutableMapOf()

    private fun createAdapterItem(
        item: SearchSuggestionModel,
        position: Int,
        currentQuery: CharSequence?
    ): RecyclerAdapterItem? {
        // Only channel, category and suggested-query content produce an item. Any other content
        // type returns null, and the mapIndexedNotNull callers then leave it out without changing
        // the indexes of the other items.
        return when (val content = item.content) {
            is SearchSuggestionContentModel.Channel ->
                createChannelRecyclerItem(content, item, position)
            is SearchSuggestionContentModel.Category ->
                createCategoryRecyclerItem(content, item, position)
            is SearchSuggestionContentModel.SuggestedQuery ->
                createSuggestedQueryRecyclerItemIfNotMatchingCurrentQuery(content, item, position, currentQuery)
            else -> null
        }
    }

    private fun createCategoryRecyclerItem(
        category: SearchSuggestionContentModel.Category,
        suggestion: SearchSuggestionModel,
        position: Int
    ): RecyclerAdapterItem {
        val categoryRecyclerModel = SuggestedContentRecyclerModel.Category(content = category, displayText = suggestion.transformText())
        currentTextMap[suggestion.text] = position
        return suggestionRecyclerItemFactory.createSuggestedCategoryRecyclerItem(
            categoryRecyclerModel,
            suggestedCategoryEventDispatcher
        )
    }

    private fun createChannelRecyclerItem(
        channel: SearchSuggestionContentModel.Channel,
        suggestion: SearchSuggestionModel,
        position: Int
    ): RecyclerAdapterItem {
        val channelRecyclerModel = SuggestedContentRecyclerModel.Channel(
            content = channel,
            displayText = suggestion.transformText(),
            streamBadgeTextResId = R.string.channel_badge_live
        )
        currentTextMap[suggestion.text] = position
        return suggestionRecyclerItemFactory.createSuggestedChannelRecyclerItem(
            channelRecyclerModel,
            suggestedChannelEventDispatcher
        )
    }

    /**
     * The direct-to-channel item uses the typed text as the channel name. It gets a fresh random
     * id and the caller's request id, and it is appended to the search-history section.
     */
    private fun createGoToChannelItem(sourceSearchRequestId: String, query: String) {
        val directToChannel = SearchSuggestionContentModel.DirectToChannel(
            channelName = query,
            suggestionTrackingInfo = SuggestionTrackingInfo(
                null,
                UUID.randomUUID().toString(),
                null,
                null,
                SuggestionTrackingType.DirectToChannel,
                sourceSearchRequestId,
                false,
                QueryType.UserTyped,
                query,
                null,
                null,
                null
            )
        )
        val queryRecyclerModel = SuggestedContentRecyclerModel.DirectToChannel(directToChannel)
        adapter.addItemToSectionWithKey(
            key = SuggestionsUsingSearchHistoryKey,
            item = suggestionRecyclerItemFactory.createDirectToChannelRecyclerItem(
                queryRecyclerModel,
                directToChannelEventDispatcher
            )
        )
    }

    private fun createPastQueryRecyclerItem(item: SearchSuggestionContentModel.SuggestedQuery): RecyclerAdapterItem {
        val queryRecyclerModel = SuggestedContentRecyclerModel.PastQuery(
            SearchSuggestionContentModel.SuggestedQuery(item.query, item.suggestionTrackingInfo)
        )
        return suggestionRecyclerItemFactory.createSuggestedPastQueryRecyclerItem(
            queryRecyclerModel,
            suggestedPastQueryEventDispatcher
        )
    }

    /**
     * The texts are compared through toString(), so bold spans do not affect equality. A
     * suggestion that reads the same as what the user typed produces no item and no map entry. A
     * null query becomes the string "null".
     */
    private fun createSuggestedQueryRecyclerItemIfNotMatchingCurrentQuery(
        queryModel: SearchSuggestionContentModel.SuggestedQuery,
        suggestion: SearchSuggestionModel,
        position: Int,
        currentQuery: CharSequence?
    ): RecyclerAdapterItem? {
        val displayedText = suggestion.transformText()
        if (currentQuery.toString() != displayedText.toString()) {
            val queryRecyclerModel = SuggestedContentRecyclerModel.Query(
                queryModel,
                displayedText
            )
            currentTextMap[suggestion.text] = position
            return suggestionRecyclerItemFactory.createSuggestedQueryRecyclerItem(
                queryRecyclerModel,
                suggestedSearchEventDispatcher
            )
        }
        return null
    }

    /**
     * The typed text is echoed as a regular query suggestion with its own random id. Unlike the
     * direct-to-channel item, it carries no tracking type, and it is appended to the
     * search-history section.
     */
    private fun createUserInputMirroredItem(sourceSearchRequestId: String, query: String) {
        val queryModel = SearchSuggestionContentModel.SuggestedQuery(
            query = query,
            suggestionTrackingInfo = SuggestionTrackingInfo(
                null,
                UUID.randomUUID().toString(),
                null,
                null,
                null,
                sourceSearchRequestId,
                false,
                QueryType.UserTyped,
                query,
                query,
                null,
                null
            )
        )
        val queryRecyclerModel = SuggestedContentRecyclerModel.Query(
            queryModel,
            query
        )
        adapter.addItemToSectionWithKey(
            key = SuggestionsUsingSearchHistoryKey,
            item = suggestionRecyclerItemFactory.createSuggestedQueryRecyclerItem(
                queryRecyclerModel,
                suggestedSearchEventDispatcher
            )
        )
    }

    /**
     * The text outside the highlight range is bolded, not the range itself. With text "fortnite"
     * and a highlight from 2 to 5, "fo" and "ite" are bold and "rtn" stays regular. An empty range
     * or no highlight returns the plain text.
     */
    private fun SearchSuggestionModel.transformText(): CharSequence {
        return highlight
            ?.takeIf { it.start != it.end }
            ?.let {
                SpannableString(this.text).apply {
                    // A start of 0 adds an empty span. An end equal to the text length fails the
                    // range check, so no trailing span is added.
                    if (it.start in 0 until this.length) {
                        setSpan(StyleSpan(Typeface.BOLD), 0, it.start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    if (it.end in 0 until this.length) {
                        setSpan(StyleSpan(Typeface.BOLD), it.end, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }.let { spanned ->
                    SpannedString(spanned)
                }
            } ?: this@transformText.text
    }

    /**
     * The recent section is filled with past queries, which are not filtered and are not recorded
     * in currentTextMap. Cold-start suggestions go through createAdapterItem, so they can be
     * filtered against the current query and have their text recorded.
     */
    fun bind(content: SuggestableContent, currentQuery: CharSequence?) {
        when (content) {
            is SuggestableContent.SearchSuggestionPastQueries -> {
                adapter.addItemsToSectionWithKey(
                    key = RecentSearchSuggestionsKey,
                    items = content.pastQueries.map { createPastQueryRecyclerItem(it) }
                )

                // The position passed along is the index in the cold-start list, counting items
                // that are later dropped as null.
                adapter.addItemsToSectionWithKey(
                    key = ColdStartSuggestionsKey,
                    items = content.coldStartSuggestions
                        .mapIndexedNotNull { position, item -> createAdapterItem(item, position, currentQuery) }
                )
            }
            is SuggestableContent.SearchSuggestionsResponseModel ->
                adapter.addItemsToTopOfSectionWithKey(
                    key = SuggestionsUsingSearchHistoryKey,
                    items = content.suggestions
                        .mapIndexedNotNull { position, item -> createAdapterItem(item, position, currentQuery) }
                )
        }
    }

    /**
     * Clearing the map along with the sections means hasImplicitAcceptance no longer returns
     * positions of items that have been cleared away.
     */
    fun clear() {
        adapter.clearAllContentSections()
        currentTextMap.clear()
    }

    /**
     * The mirrored query item is added before the direct-to-channel item. Both use the same
     * request id for tracking.
     */
    fun displayCurrentQueryAsItems(query: String, requestId: String) {
        createUserInputMirroredItem(requestId, query)
        createGoToChannelItem(requestId, query)
    }

    /**
     * Returns the recorded list index when the query exactly matches a suggestion text that was
     * bound since the last clear, and null otherwise.
     */
    fun hasImplicitAcceptance(query: String): Int? = currentTextMap[query]

    /**
     * The position counts within the recent-searches section only.
     */
    fun removeHistoryAtPosition(position: Int) {
        adapter.removeItemAtPositionWithKey(
            sectionKey = RecentSearchSuggestionsKey,
            position = position
        )
    }

    companion object {
        private const val RecentSearchSuggestionsKey = "recentSearchSuggestionsKey"
        private const val ColdStartSuggestionsKey = "coldStartSuggestionsKey"
        private const val SuggestionsUsingSearchHistoryKey = "suggestionsUsingSearchHistory"
    }
}
