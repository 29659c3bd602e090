/*
 * Backs the following drawer and sidebar UI with a StateFlow of drawer items. The flow starts with
 * placeholder rows and the sort method stored in preferences. Showing the UI fetches recommended
 * followed channels on the io scheduler. The result is split into live and offline channels, and
 * both the split lists and a flattened item list are stored. Choosing a sort method rebuilds the
 * item list from the stored lists without fetching again. UI events arrive through pushEvent and
 * cause analytics calls and Actions (navigation, scroll to top).
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.discoveryfeed.FollowingDrawerSortMethod
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.preferences.DiscoveryFeedSharedPreferences
import tv.twitch.android.shared.recommendations.pub.RecommendedContentApi
import tv.twitch.android.shared.recommendations.pub.model.PersonalSection
import tv.twitch.android.shared.recommendations.pub.model.PersonalSectionType
import tv.twitch.android.shared.recommendations.pub.model.SuggestedChannel
import tv.twitch.android.util.plusAssign

/**
 * The visibility updater is pushed only for events from the Drawer UI type. Preferences are read
 * once for the initial sort method and written on every sort selection.
 */
class FollowingDrawerViewModel @Inject constructor(
    private val recommendedContentApi: RecommendedContentApi,
    private val analyticsTracker: FollowingDrawerAnalytics,
    @Named("FollowingDrawerVisibility") private val followingDrawerVisibilityUpdater: DataUpdater<Boolean>,
    private val experimentHelper: ExperimentHelper,
    private val discoveryFeedSharedPreferences: DiscoveryFeedSharedPreferences
) : BaseViewModel<FollowingDrawerViewModel.Event, FollowingDrawerViewModel.Action>() {

    /**
     * drawerItems is the rendered, flattened list, and scroll positions index into it.
     * liveChannels and offlineChannels keep the unsorted fetched split so a sort change can
     * rebuild drawerItems.
     */
    data class State(
        val drawerItems: List<FollowingDrawerItems>,
        val selectedSortMethod: FollowingDrawerSortMethod,
        val liveChannels: List<SuggestedChannel>,
        val offlineChannels: List<SuggestedChannel>,
    )

    enum class UiType {
        Drawer,
        Sidebar
    }

    sealed class Event {
        /**
         * Positions are indices into the current drawerItems, headers and empty-state rows
         * included. Indices outside the list are skipped.
         */
        data class ListScrolled(val viewedPositions: Iterable<Int>) : Event()
        data class ChannelClicked(
            val channelId: String,
            val isLive: Boolean,
            val itemTrackingInfo: ItemImpressionTrackingInfo?
        ) : Event()

        data class SortMethodSelected(
            val sortMethod : FollowingDrawerSortMethod
        ) : Event()
        /**
         * A null interactionType still fetches on show but records no drawer-open event.
         */
        data class UiVisibilityChange(
            val isVisible: Boolean,
            val uiType: UiType,
            val interactionType: String?
        ) : Event()
    }

    interface Action {
        object ScrollToTop : Action
        data class NavigateToLiveChannel(
            val channelId: String,
            val itemTrackingId: String?
        ) : Action

        data class NavigateToOfflineChannel(
            val channelId: String
        ) : Action
    }

    /**
     * Eight live and four offline placeholders, each with a distinct id, shown until the first
     * fetch result replaces them.
     */
    private val drawerItemPlaceholders: List<FollowingDrawerItems> = listOf(
        FollowingDrawerItems.LivePlaceholder("live_1"),
        FollowingDrawerItems.LivePlaceholder("live_2"),
        FollowingDrawerItems.LivePlaceholder("live_3"),
        FollowingDrawerItems.LivePlaceholder("live_4"),
        FollowingDrawerItems.LivePlaceholder("live_5"),
        FollowingDrawerItems.LivePlaceholder("live_6"),
        FollowingDrawerItems.LivePlaceholder("live_7"),
        FollowingDrawerItems.LivePlaceholder("live_8"),
        FollowingDrawerItems.OfflinePlaceholder("offline_1"),
        FollowingDrawerItems.OfflinePlaceholder("offline_2"),
        FollowingDrawerItems.OfflinePlaceholder("offline_3"),
        FollowingDrawerItems.OfflinePlaceholder("offline_4")
    )

    /**
     * The sort method comes from preferences only here. Later changes flow in through
     * SortMethodSelected.
     */
    private val _state = MutableStateFlow(
        State(
            drawerItemPlaceholders,
            discoveryFeedSharedPreferences.sortMethod,
            listOf(),
            listOf())
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Layout rules: a live header always comes first. Next comes exactly one of these:
     * EmptyStateNoFollows (no channels at all), EmptyStateLiveChannels (offline only), or the live
     * rows. The offline header and rows follow only when offline is non-empty. Example: 0 live and
     * 3 offline gives Header, EmptyStateLiveChannels, OfflineHeader and 3 offline rows, so 6
     * items.
     */
    private fun buildDrawerItemList(
        live: List<SuggestedChannel>,
        offline :  List<SuggestedChannel>,
        sortMethod: FollowingDrawerSortMethod,
    ): List<FollowingDrawerItems> {
        val hasLiveFollows = live.isNotEmpty()
        val hasOfflineFollows = offline.isNotEmpty()
        val hasFollowingChannels = hasLiveFollows or hasOfflineFollows
        // The empty-variant title appears only when there are neither live nor offline follows.
        val sectionTitle = if (hasFollowingChannels) {
            StringResource.fromStringId(R.string.following_drawer_section_live_channels)
        } else {
            StringResource.fromStringId(R.string.following_drawer_section_live_channels_empty)
        }
        // The experiment only controls whether the header shows sorting controls. The sort method
        // below is applied either way.
        val isInBinaryExperiment = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FOLLOWING_DRAWER_SORT)
        val liveSectionHeader = FollowingDrawerItems.Header(
            headerText = sectionTitle,
            subHeaderResId = R.string.following_drawer_section_live_channels_subheader,
            sortMethod = sortMethod,
            isSortingFunctionalityVisible = isInBinaryExperiment
        )

        val sortedLiveFollows =
            when(sortMethod) {
                // Null view counts sort as lowest, so in descending order they go last. Example:
                // 10, null, 50 becomes 50, 10, null. The sort is stable, so equal counts keep the
                // fetched order.
                FollowingDrawerSortMethod.ViewerCount -> live.sortedByDescending { it.content?.viewCount }
                FollowingDrawerSortMethod.Recommended -> live
            }
        // itemPosition counts from 0 within the live section after sorting. It is not the row's
        // index in drawerItems, which is offset by the header.
        val liveChannels = sortedLiveFollows.mapIndexed { index, suggestedChannel ->
            FollowingDrawerItems.LiveChannel(
                id = suggestedChannel.userId,
                suggestedChannel = suggestedChannel,
                itemPosition = index)
        }
        val offlineSectionHeader = FollowingDrawerItems.OfflineHeader()
        // Offline positions restart at 0 and keep the fetched order; only live rows are sorted.
        val offlineChannels = offline.mapIndexed { index, suggestedChannel ->
            FollowingDrawerItems.OfflineChannel(
                id = suggestedChannel.userId,
                suggestedChannel = suggestedChannel,
                itemPosition = index)
        }
        val drawerItemList = mutableListOf<FollowingDrawerItems>()
        drawerItemList.add(liveSectionHeader)
        if (!hasFollowingChannels) {
            drawerItemList.add(FollowingDrawerItems.EmptyStateNoFollows())
        } else if (!hasLiveFollows) {
            drawerItemList.add(FollowingDrawerItems.EmptyStateLiveChannels())
        } else {
            drawerItemList.addAll(liveChannels)
        }
        if (hasOfflineFollows) {
            drawerItemList.add(offlineSectionHeader)
            drawerItemList.addAll(offlineChannels)
        }
        // Returns a read-only copy so later edits to the builder cannot change the stored state.
        return drawerItemList.toList()
    }

    /**
     * The current navigation path may be null, and it is passed through as null.
     */
    private fun trackDrawerOpen(interactionType: String) {
        analyticsTracker.trackDrawerOpened(
            PAGE_NAME,
            NavTagManager.getCurrentPath()?.content(),
            interactionType
        )
    }

    /**
     * There is no observeOn, so the callbacks run off the main thread; state changes go through
     * MutableStateFlow.update. Each call starts a new subscription, held in the base class's
     * compositeDisposable.
     */
    private fun getFollowedChannels() {
        val observable = recommendedContentApi.getRecommendedFollowedChannels()
        val subscription = observable.subscribeOn(Schedulers.io()).subscribe(
            { onRecommendedFollowsFetched(it) },
            { onRecommendedFollowsFetchError(it) }
        )
        compositeDisposable += subscription
    }

    /**
     * Only drawerItems is replaced, with a header using the empty title and a fetch-error row. The
     * stored live and offline lists stay as they were, so a later sort change rebuilds from the
     * last successful fetch.
     */
    fun onRecommendedFollowsFetchError(throwable: Throwable?) {
        _state.update { state ->
            state.copy(drawerItems = buildList {
                val sectionTitle = StringResource.fromStringId(R.string.following_drawer_section_live_channels_empty)
                val isInBinaryExperiment = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FOLLOWING_DRAWER_SORT)
                val liveSectionHeader = FollowingDrawerItems.Header(
                        headerText = sectionTitle,
                        subHeaderResId = R.string.following_drawer_section_live_channels_subheader,
                        sortMethod = _state.value.selectedSortMethod,
                        isSortingFunctionalityVisible = isInBinaryExperiment)
                add(liveSectionHeader)
                add(FollowingDrawerItems.EmptyStateFetchError())
            })
        }
    }

    /**
     * A failed Result is logged to the crash reporter when it carries an exception, then shown as
     * the fetch-error layout. Errors from the observable's own error path skip that logging.
     */
    fun onRecommendedFollowsFetched(result: Result<List<PersonalSection>>) {
        val sections = result.getOrNull()
        if (sections == null) {
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                CrashReporter.logException(throwable)
            }
            onRecommendedFollowsFetchError(throwable)
            return
        }
        // Only the first section of the recommended-following type is used; other sections are
        // ignored.
        val recommendedFollowsSection =
            sections.firstOrNull { it.sectionType == PersonalSectionType.RECOMMENDED_FOLLOWING_SECTION }
        // A missing section is treated as having no follows. The list becomes the header plus
        // EmptyStateNoFollows, and the stored lists are cleared.
        if (recommendedFollowsSection == null) {
            _state.update { state ->
                state.copy(drawerItems = buildDrawerItemList(listOf(),listOf(), state.selectedSortMethod),
                liveChannels = emptyList(), offlineChannels = emptyList())
            }

            return
        }
        // A channel counts as live when its content is non-null. groupBy keeps the input order
        // inside each group. Example: A(content), B(null), C(content) gives live A, C and offline
        // B.
        val liveState = recommendedFollowsSection.items.groupBy { it.content != null }
        val live = liveState[true] ?: emptyList()
        val offline = liveState[false] ?: emptyList()
        // The sort method is read from the state inside update, so the rebuild uses whatever
        // selection is current when the update applies.
        _state.update { state ->
            state.copy(drawerItems = buildDrawerItemList(live, offline, state.selectedSortMethod),
                liveChannels = live, offlineChannels = offline
            )
        }
    }

    override fun pushEvent(event: Event) {
        when (event) {
            is Event.ListScrolled -> {
                // Only live and offline channel rows report impressions. Headers, placeholders and
                // empty-state rows are looked up but ignored.
                event.viewedPositions.forEach { position ->
                    val itemToBeDisplayed = state.value.drawerItems.getOrNull(position) ?: return@forEach
                    when(itemToBeDisplayed) {
                        is FollowingDrawerItems.LiveChannel -> {
                            analyticsTracker.trackChannelDisplayed(
                                true,
                                itemToBeDisplayed.itemTrackingId,
                                itemToBeDisplayed.trackingInfo)
                        }
                        is FollowingDrawerItems.OfflineChannel -> {
                            analyticsTracker.trackChannelDisplayed(
                                false,
                                itemToBeDisplayed.itemTrackingId,
                                itemToBeDisplayed.trackingInfo)
                        }
                        is FollowingDrawerItems.EmptyStateFetchError,
                        is FollowingDrawerItems.EmptyStateLiveChannels,
                        is FollowingDrawerItems.EmptyStateNoFollows,
                        is FollowingDrawerItems.Header,
                        is FollowingDrawerItems.LivePlaceholder,
                        is FollowingDrawerItems.OfflineHeader,
                        is FollowingDrawerItems.OfflinePlaceholder -> {

                        }
                    }
                }
            }
            is Event.ChannelClicked -> {
                // Live channels navigate with the tracking id when one is present; offline
                // navigation carries only the channel id. A click is tracked only when tracking
                // info is present.
                if (event.isLive) {
                    pushAction(Action.NavigateToLiveChannel(
                        event.channelId,
                        event.itemTrackingInfo?.itemTrackingId
                    ))
                    event.itemTrackingInfo?.let {
                        analyticsTracker.trackChannelClicked(it)
                    }
                } else {
                    pushAction(Action.NavigateToOfflineChannel(channelId = event.channelId))
                    event.itemTrackingInfo?.let {
                        analyticsTracker.trackChannelClicked(it)
                    }
                }

            }
            is Event.UiVisibilityChange -> {
                // The Sidebar type does not touch the shared visibility updater.
                when (event.uiType) {
                    UiType.Drawer -> followingDrawerVisibilityUpdater.pushUpdate(event.isVisible)
                    UiType.Sidebar -> {
                    }
                }
                // Every show triggers a fresh fetch, and every hide asks the view to scroll back
                // to the top.
                if (event.isVisible) {
                    getFollowedChannels()
                    event.interactionType?.let { trackDrawerOpen(it) }
                } else {
                    pushAction(Action.ScrollToTop)
                }
            }
            is Event.SortMethodSelected ->  {
                // The choice is saved to preferences before the rebuild. Before any successful
                // fetch the stored lists are empty, so the rebuild produces the no-follows layout.
                discoveryFeedSharedPreferences.sortMethod = event.sortMethod
                _state.update { state ->
                    state.copy(drawerItems = buildDrawerItemList(
                        state.liveChannels, state.offlineChannels, event.sortMethod),
                        selectedSortMethod = event.sortMethod)
                }
            }

        }
    }

    companion object {
        /**
         * Passed as the page name for drawer-open analytics.
         */
        private const val PAGE_NAME = "following"
    }
}
