/*
 * Keeps the sort and tag filter chosen for a category list and publishes them as one combined
 * state. The default sort is the user's saved method, then the global default, then Relevance;
 * each of the first two is kept only if it is a BrowseSortMethod offered by the provider. The
 * starting tag comes from the saved state, either as a ready CuratedTag or fetched by its id. View
 * events update the two selection flows, ask for navigation to tag search, or send a tracking
 * bundle built from the current selection.
 */
package tv.twitch.android.feature.explore.categorylist

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.browse.BrowseContentType
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewAction
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.feature.explore.tracking.SortAndFilterTracker
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.games.list.dagger.GamesListSortMethodProvider
import tv.twitch.android.shared.tags.ITagApi
import tv.twitch.android.util.Logger
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.plusAssign

class CategorySortAndFilterViewModel @Inject constructor(
    gamesListSortMethodProvider: GamesListSortMethodProvider,
    savedStateHandle: SavedStateHandle,
    tagApi: ITagApi,
    private var sortAndFilterTracker: SortAndFilterTracker,
) : BaseViewModel<SortAndFilterViewEvent, SortAndFilterViewAction>() {
    /**
     * Provider entries that are not BrowseSortMethod are dropped, and maybeChooseSort checks
     * candidates against this set.
     */
    private val availableSorts: Set<BrowseSortMethod> =
        gamesListSortMethodProvider.getSortMethods().filterIsInstance(BrowseSortMethod::class.java).toSet()
    /**
     * For example, if the user's saved method is not in availableSorts, the global default is
     * tried next; Relevance is the last fallback and is not checked against the set.
     */
    private val defaultSort: BrowseSortMethod =
        maybeChooseSort(gamesListSortMethodProvider.getUserSavedDefaultSortMethod())
            ?: maybeChooseSort(gamesListSortMethodProvider.getGlobalDefaultSortMethod())
            ?: BrowseSortMethod.Relevance
    private val _selectedSort = MutableStateFlow(defaultSort)
    private val _selectedTagFlow = MutableStateFlow<Tag?>(null)
    /**
     * Both sources start with a value, so a state is emitted on collection and again whenever
     * either selection changes.
     */
    val sortAndFilterFlow: Flow<SortAndFilterState> =
        combine(_selectedSort, _selectedTagFlow) { selectedSort, selectedTag ->
            val shouldClearGuidedResetPrompt = selectedSort == defaultSort && selectedTag == null
            // The sort list is read from the provider again on every emission instead of reusing
            // availableSorts.
            val sortMethods =
                gamesListSortMethodProvider.getSortMethods().filterIsInstance(BrowseSortMethod::class.java).toSet()
            SortAndFilterState(
                shouldClearGuidedResetPrompt,
                sortMethods,
                selectedSort,
                selectedTag,
                emptyList()
            )
        }

    init {
        val contentType = savedStateHandle.get<BrowseContentType>("contentType")
        val curatedTag: CuratedTag? =
            (savedStateHandle.get<Any>("tagModel") as? CuratedTag)
        if (curatedTag != null) {
            _selectedTagFlow.value = curatedTag
        } else {
            // Without a tag model, load the tag by its id
            savedStateHandle.get<String>("tagId")?.let { tagId ->
                if (contentType == BrowseContentType.Categories && RandomUtil.isUUID(tagId)) {
                    compositeDisposable += tagApi.getTag(tagId).async().subscribe(
                        { _selectedTagFlow.value = it },
                        { e -> Logger.e("Error fetching tag from id $tagId", e) })
                }
            }
        }
    }

    private fun maybeChooseSort(method: FilterableContentSortMethod?): BrowseSortMethod? {
        // A null method or one of another type gives null, which makes the caller try the next
        // fallback.
        return (method as? BrowseSortMethod)?.takeIf { it in availableSorts }
    }

    override fun pushEvent(event: SortAndFilterViewEvent) {
        when (event) {
            is SortAndFilterViewEvent.FilterByTagClicked -> {
                pushAction(SortAndFilterViewAction.NavigateToTagSearch(TagScope.CATEGORY, emptyList(), emptyList()))
            }
            is SortAndFilterViewEvent.SortSelected -> {
                _selectedSort.value = event.sort
            }
            is SortAndFilterViewEvent.TagSelected -> {
                _selectedTagFlow.value = event.tag
            }
            is SortAndFilterViewEvent.TagCleared -> {
                _selectedTagFlow.value = null
            }
            is SortAndFilterViewEvent.TrackBrowseSortFilterEvent -> {
                // The screen name fills both of the first two fields; the tag field is the list's
                // string form, such as "[name]" for a selected tag or "[]" when none is selected.
                val bundle = SortAndFilterTracker.AppliedFilter(
                    event.locationAndScreenName,
                    event.locationAndScreenName,
                    event.pageSessionId,
                    _selectedSort.value.toString(),
                    listOfNotNull(_selectedTagFlow.value?.displayName).toString(),
                    listOf<String>().toString(),
                )
                sortAndFilterTracker.pushEvent(bundle)
            }
            is SortAndFilterViewEvent.LanguagesSelected,
            is SortAndFilterViewEvent.TagsUpdated -> Unit
        }
    }
}
