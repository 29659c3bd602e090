/*
 * Holds the sort, tag and language choices for a stream list and merges them into one state flow.
 * Construction fixes the available sorts and the default sort, reads the game name and any
 * starting tag from saved state, then builds the merged flow. After that, only pushEvent changes
 * the three mutable flows. An event either updates one choice, sends a navigation action carrying
 * the current choices, or builds an analytics record from the current values and hands it to
 * SortAndFilterTracker.
 */
package tv.twitch.android.feature.explore.streamlist

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.ExploreContentType
import tv.twitch.android.feature.explore.browse.BrowseContentType
import tv.twitch.android.feature.explore.category.CategoryContentType
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewAction
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.feature.explore.tracking.SortAndFilterTracker
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.streams.list.StreamsListSortMethodProvider
import tv.twitch.android.util.RandomUtil

class StreamSortAndFilterViewModel @Inject constructor(
    streamsListSortMethodProvider: StreamsListSortMethodProvider,
    savedStateHandle: SavedStateHandle,
    private val sortAndFilterTracker: SortAndFilterTracker,
) : BaseViewModel<SortAndFilterViewEvent, SortAndFilterViewAction>() {

    /**
     * Only BrowseSortMethod entries from the provider are kept; other sort method types are
     * dropped, and duplicates collapse in the set.
     */
    private val availableSorts: Set<BrowseSortMethod>
    private val defaultSort: BrowseSortMethod
    private val gameName: String?
    private val _selectedSort: MutableStateFlow<BrowseSortMethod>
    private val _selectedTagFlow: MutableStateFlow<Tag?>
    private val _selectedLanguageTagFlow: MutableStateFlow<List<LanguageModel>>

    val sortAndFilterFlow: Flow<SortAndFilterState>

    init {
        // Initialize sort method fields (which do not update)
        availableSorts =
            streamsListSortMethodProvider.getSortMethods()
                .filterIsInstance<BrowseSortMethod>()
                .toSet()

        // availableSorts must be assigned first, because maybeChooseSort reads it. The user-saved
        // sort wins if it passes that check, then the global default, and Relevance is used last
        // without being checked against availableSorts.
        defaultSort = maybeChooseSort(streamsListSortMethodProvider.getUserSavedDefaultSortMethod())
            ?: maybeChooseSort(streamsListSortMethodProvider.getGlobalDefaultSortMethod())
            ?: BrowseSortMethod.Relevance
        // Whether this is null decides the tag scope used when opening tag search.
        gameName = savedStateHandle.get<String>(GAME_NAME)

        // Tag fields to be updated by events
        _selectedSort = MutableStateFlow(defaultSort)
        _selectedTagFlow = MutableStateFlow(null)
        _selectedLanguageTagFlow = MutableStateFlow(emptyList())

        // All three sources are StateFlows with initial values, so a collector gets a state at
        // once. isDefaultState comes back to true whenever the sort returns to defaultSort and the
        // tag and languages are cleared.
        sortAndFilterFlow =
            combine(
                _selectedSort,
                _selectedTagFlow,
                _selectedLanguageTagFlow
            ) { sort, selectedTag, selectedLanguageTags ->
                SortAndFilterState(
                    isDefaultState = sort == defaultSort && selectedTag == null && selectedLanguageTags.isEmpty(),
                    availableSorts = availableSorts,
                    selectedSort = sort,
                    selectedTag = selectedTag,
                    selectedLanguageTags = selectedLanguageTags
                )
            }

        // A FreeformTag stored under TAG_MODEL takes precedence; a value of any other type, or
        // none, falls through to the TAG_ID lookup.
        when (val tag = savedStateHandle.get<Any>(TAG_MODEL)) {
            is FreeformTag -> tag
            else -> null
        }?.let {
            _selectedTagFlow.value = it
        } ?: run {
            savedStateHandle.get<String>(TAG_ID)?.let { freeformTagId ->
                val tagId = if (!RandomUtil.isUUID(freeformTagId)) FreeformTag(freeformTagId) else null

                // The id is applied only for the streams content type of browse or category; other
                // content types leave the tag unset.
                when (savedStateHandle.get<ExploreContentType>("contentType")) {
                    BrowseContentType.Streams,
                    CategoryContentType.Streams -> {
                        tagId?.let { _selectedTagFlow.value = it }
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Returns the option only when it is a BrowseSortMethod present in availableSorts; null or any
     * other type gives null, so the caller moves to its next fallback.
     */
    private fun maybeChooseSort(option: FilterableContentSortMethod?): BrowseSortMethod? {
        (option as? BrowseSortMethod)?.let { sort ->
            if (availableSorts.contains(sort)) {
                return sort
            }
        }
        return null
    }

    override fun pushEvent(event: SortAndFilterViewEvent) {
        when (event) {
            is SortAndFilterViewEvent.FilterByTagClicked -> {
                // tag scope is determined by whether we are viewing streams inside a category
                val tagScope = if (gameName != null) TagScope.IN_CATEGORY_LIVE_CHANNELS else TagScope.LIVE_CHANNELS
                // The single optional tag is sent as a list of zero or one, and the languages are
                // reduced to their languageTag values.
                pushAction(
                    SortAndFilterViewAction.NavigateToTagSearch(
                        tagScope = tagScope,
                        selectedTag = listOfNotNull(_selectedTagFlow.value),
                        selectedLanguages = _selectedLanguageTagFlow.value.map { it.languageTag }
                    )
                )
            }
            is SortAndFilterViewEvent.SortSelected -> _selectedSort.value = event.sort
            is SortAndFilterViewEvent.TagSelected -> _selectedTagFlow.value = event.tag
            is SortAndFilterViewEvent.LanguagesSelected -> {
                _selectedLanguageTagFlow.value = event.languageTagsSelected
            }
            is SortAndFilterViewEvent.TagCleared -> _selectedTagFlow.value = null
            is SortAndFilterViewEvent.TagsUpdated -> {
                // The tag is replaced, and it may become null. The language list can only shrink:
                // with [en, fr] selected and an event listing [fr, de], the result is [fr].
                _selectedTagFlow.value = event.selectedTag
                _selectedLanguageTagFlow.value = _selectedLanguageTagFlow.value.filter {
                    event.languageTagsSelected.contains(it.languageTag)
                }
            }
            is SortAndFilterViewEvent.TrackBrowseSortFilterEvent -> {
                // Screen name and location both take the same value. The filter sets are
                // List.toString output, e.g. "[Tag, English]" for a tag plus one language, or "[]"
                // when nothing is chosen.
                val appliedFilter = SortAndFilterTracker.AppliedFilter(
                    screenName = event.locationAndScreenName,
                    location = event.locationAndScreenName,
                    pageSessionId = event.pageSessionId,
                    sortType = _selectedSort.value.toString(),
                    freeformTagFilterSet = (listOfNotNull(_selectedTagFlow.value?.displayName) +
                        _selectedLanguageTagFlow.value.map { it.languageTag.displayName }).toString(),
                    freeformLanguageTagFilterSet = _selectedLanguageTagFlow.value.map { it.languageTag.displayName }
                        .toString()
                )
                sortAndFilterTracker.pushEvent(appliedFilter)
            }
        }
    }

    /**
     * Keys read from SavedStateHandle during construction.
     */
    companion object {
        const val GAME_NAME = "game"
        const val TAG_MODEL = "tagModel"
        const val TAG_ID = "tagId"
    }
}
