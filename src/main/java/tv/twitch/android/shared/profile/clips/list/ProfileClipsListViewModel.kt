/*
 * Supplies a channel profile's clip list to the UI as paged data that follows the repository's
 * sort and filter options, and records a page view when the screen is resumed after the first page
 * has arrived. Construction reads the channel from saved state and launches a coroutine that
 * watches the options. Each new option set updates the featured flag and header title, then
 * switches to a fresh paged flow for the matching query. The ViewModel must also be registered as
 * a lifecycle observer, or isActive stays false and no page view is ever tracked.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.TopClipsSort

class ProfileClipsListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: ProfileClipsListSortAndFilterOptionsRepository,
    private val pagedDataProvider: ProfileClipsListPagedDataProvider,
    private val profileClipsTracker: ProfileClipsListTracker
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Construction throws IllegalArgumentException when saved state holds no "channelInfo", so the
     * screen's arguments must always provide it.
     */
    internal val channelInfo: ChannelInfo = savedStateHandle.get<ChannelInfo>("channelInfo")
        ?: throw IllegalArgumentException("${ProfileClipsListViewModel::class.java.simpleName}: Channel Info required")

    private val _pagedClipModels: MutableStateFlow<PagingData<ClipModel>> = MutableStateFlow(PagingData.empty())
    val pagedClipModels: StateFlow<PagingData<ClipModel>> = _pagedClipModels.asStateFlow()

    /**
     * Seeded from the repository's current options so the UI has a value before loadClips emits;
     * loadClips keeps it in sync after that.
     */
    private val _isFeaturedClipsOnly: MutableStateFlow<Boolean> = MutableStateFlow(repository.sortAndFilterOptions.value.showOnlyFeaturedClips)
    internal val isFeaturedClipsOnly: StateFlow<Boolean>
        get() = _isFeaturedClipsOnly.asStateFlow()

    private val _sortAndFilterHeaderTitle: MutableStateFlow<Int> = MutableStateFlow(getSortAndFilterTitleResId(repository.sortAndFilterOptions.value))
    internal val sortAndFilterHeaderTitle: StateFlow<Int>
        get() = _sortAndFilterHeaderTitle.asStateFlow()

    /**
     * Tracking needs both this flag and isInitialRequestComplete, and either event may come first,
     * so each path calls maybeTrackPageView.
     */
    private var isActive: Boolean = false
    private var isInitialRequestComplete: Boolean = false

    init {
        viewModelScope.launch {
            loadClips()
        }
    }

    /**
     * When showOnlyFeaturedClips is false the featured field is null, not false.
     */
    private fun buildQueryParams(sort: TopClipsSort, showOnlyFeaturedClips: Boolean) = ProfileClipsListQueryParams(
        channelInfo.name,
        sort.dateFilter,
        if (showOnlyFeaturedClips) true else null
    )

    private fun getPagedClipsList(options: ProfileClipsListFilterOptions): Flow<PagingData<ClipModel>> {
        val params: ProfileClipsListQueryParams = buildQueryParams(
            options.selectedOption,
            options.showOnlyFeaturedClips
        )
        return pagedDataProvider.getPagedClipsList(params).flow
    }

    /**
     * For example, with featured-only on the header shows selectedOption.isFeaturedResId, and with
     * it off it shows selectedOption.textResId.
     */
    private fun getSortAndFilterTitleResId(options: ProfileClipsListFilterOptions): Int =
        if (options.showOnlyFeaturedClips) options.selectedOption.isFeaturedResId else options.selectedOption.textResId

    /**
     * flatMapLatest cancels the previous query's paged flow as soon as new options arrive, and
     * cachedIn keeps the loaded pages within viewModelScope. collect suspends for the life of that
     * scope.
     */
    private suspend fun loadClips() {
        repository.sortAndFilterOptions
            .onEach {
                _isFeaturedClipsOnly.value = it.showOnlyFeaturedClips
                _sortAndFilterHeaderTitle.value = getSortAndFilterTitleResId(it)
            }
            .flatMapLatest { getPagedClipsList(it) }
            .cachedIn(viewModelScope)
            .collect { onPageLoaded(it) }
    }

    private fun maybeTrackPageView() {
        if (isActive && isInitialRequestComplete) {
            profileClipsTracker.trackPageView(channelInfo)
        }
    }

    /**
     * Called for each new PagingData. Only the first call marks the initial request complete and
     * may track; every call replaces the exposed list.
     */
    private fun onPageLoaded(data: PagingData<ClipModel>) {
        if (!isInitialRequestComplete) {
            isInitialRequestComplete = true
            maybeTrackPageView()
        }
        _pagedClipModels.value = data
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Clearing the flag keeps a first page that arrives while paused from being tracked; the next
     * resume tracks it instead.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isActive = false
    }

    /**
     * Once data has loaded, every resume tracks another page view, so returning to the screen
     * counts again.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isActive = true
        maybeTrackPageView()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
