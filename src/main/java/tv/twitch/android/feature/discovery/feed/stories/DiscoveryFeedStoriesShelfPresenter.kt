/*
 * Shows the stories avatar shelf at the top of the discovery feed and keeps it current. Cards come
 * from storiesShelfFollowingCardsFetcher. Each result is published as a DiscoveryFeedStoriesModel
 * and rebuilt into avatar items in a single horizontal row, which sits inside
 * storiesSectionAdapter and is also handed to storiesShelfPresenter. Shelf open and close updates
 * from storiesShelfDataProvider set the presenter state to ShelfOpen or ShelfClosed. A 60-second
 * timer reloads the cards only while that state is ShelfClosed. Card clicks and first-time card
 * impressions are reported to shelfTracker.
 */
package tv.twitch.android.feature.discovery.feed.stories

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.stories.shelf.StoriesShelfPresenter
import tv.twitch.android.feature.stories.shelf.fetchers.StoriesShelfFollowingCardsFetcher
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.avatar.StoriesMyActiveStoryAvatarRecyclerItem
import tv.twitch.android.shared.stories.cards.avatar.StoriesViewerAvatarRecyclerItem
import tv.twitch.android.shared.stories.cards.emptyshelfcard.StoriesEmptyShelfCardRecyclerItem

/**
 * The stories adapter and the section adapter are injected separately and joined at construction,
 * so the view only ever receives the section adapter.
 */
class DiscoveryFeedStoriesShelfPresenter @Inject constructor(
    private val context: Context,
    private val viewFactory: DiscoveryFeedStoriesShelfViewDelegateFactory,
    private val storiesShelfDataProvider: DataProvider<DiscoveryFeedStoriesShelfState>,
    private val storiesShelfStateUpdater: DataUpdater<DiscoveryFeedStoriesShelfState>,
    private val storiesShelfPresenter: StoriesShelfPresenter,
    private val storiesShelfFollowingCardsFetcher: StoriesShelfFollowingCardsFetcher,
    private val storiesSectionAdapter: TwitchSectionAdapter,
    private val storiesAdapter: TwitchAdapter,
    private val accountManager: TwitchAccountManager,
    private val experience: Experience,
    private val storiesDataUpdater: DataUpdater<DiscoveryFeedStoriesModel>,
    private val shelfTracker: DiscoveryFeedStoriesShelfTracker,
    private val impressionTracker: ImpressionTracker
) : RxPresenter<DiscoveryFeedStoriesShelfPresenter.State, DiscoveryFeedStoriesShelfViewDelegate>() {

    /**
     * Besides driving rendering, this state is read by the refresh timer to decide whether a tick
     * reloads the cards.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object ShelfClosed : State()
        object ShelfOpen : State()
    }

    /**
     * Holds the current interval subscription, so the next timer setup can dispose it; the
     * property is configured with DisposeOn.INACTIVE.
     */
    private var storiesShelfTimer by AutoDisposeProperty(DisposeOn.INACTIVE)
    /**
     * The single horizontal row that both storiesSectionAdapter and storiesShelfPresenter work
     * with, holding the avatar items built in bindStoriesCards.
     */
    private val storiesAvatarRecyclerItem = HorizontalListRecyclerItem(false)

    init {
        registerWithContainer(viewFactory)
        registerSubPresentersForLifecycleEvents(storiesShelfPresenter)
        renderViewOnStateChange()

        observeShelfStateEvents()
        setupStoriesShelfHorizontalRecyclerItem()
        // The row gets its adapter in the previous call before it is handed to
        // storiesShelfPresenter here, together with the same avatar variant used for every avatar
        // item.
        storiesShelfPresenter.setShelf(storiesAvatarRecyclerItem, STORIES_AVATAR_VARIANT)
        storiesAvatarRecyclerItem.impressionTracker = impressionTracker
        listenForImpressions()
        observeStoriesItemClicks()

        // Starting as ShelfClosed means timer ticks reload cards until an OpenShelf update
        // arrives.
        pushState(State.ShelfClosed)
    }

    /**
     * Loads cards immediately and then restarts the periodic timer. Calling this again does not
     * stack timers, because the setup disposes the previous one.
     */
    fun fetchInitialStories() {
        loadStories()
        setupTimerToRefreshStoriesShelf()
    }

    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        // Publishes CloseShelf to the shelf-state updater before the view is detached.
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.CloseShelf)
        viewFactory.detach()
    }

    fun refreshStories() {
        // Behaves exactly like the initial fetch, so the 60-second countdown restarts from this
        // call.
        fetchInitialStories()
    }

    /** Method to fetch stories on an interval while the shelf is closed */
    private fun setupTimerToRefreshStoriesShelf() {
        // Disposing first keeps at most one interval subscription alive across repeated fetches.
        storiesShelfTimer?.dispose()
        // Interval emits its first tick only after the period. For example, a fetch at t=0 loads
        // immediately, then ticks at 60 s, 120 s and so on, each paired with the latest state.
        storiesShelfTimer =
            Flowable
                .interval(AUTO_UPDATE_INTERVAL_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFromStateObserver()
                .subscribe { (_, state) ->
                    maybeRefreshStoriesShelf(state)
                }
    }

    /**
     * While the shelf is open, ticks do nothing, so the avatar row is reloaded only when the shelf
     * is closed.
     */
    private fun maybeRefreshStoriesShelf(state: State) {
        when (state) {
            is State.ShelfClosed -> loadStories()
            else -> {}
        }
    }

    private fun loadStories() {

        asyncSubscribe(storiesShelfFollowingCardsFetcher.fetchCards()) {
            // The model is published with the full, unfiltered list. Any check on its first card
            // sees exactly what the fetcher returned, including a leading CreatorCard.
            storiesDataUpdater.pushUpdate(DiscoveryFeedStoriesModel(it))
            bindStoriesCards(it, storiesShelfPresenter.cardEventDispatcher)
        }
    }

    /**
     * Builds one avatar item per card in fetch order, all wired to the same dispatcher.
     * CreatorCard entries are dropped, so the row can hold fewer items than the list. An empty
     * list leaves the row empty.
     */
    private fun bindStoriesCards(list: List<StoriesCardModel>, dispatcher: EventDispatcher<StoriesCardEvent>) {
        val newModels = mutableListOf<ModelRecyclerAdapterItem<*>>()

        list.forEach {
            when (it) {
                is StoriesCardModel.ViewerCard -> {
                    newModels.add(
                        StoriesViewerAvatarRecyclerItem(context, it, STORIES_AVATAR_VARIANT, dispatcher)
                    )
                }

                is StoriesCardModel.MyActiveStory -> {
                    // The user id and logo URL are read from the account manager at bind time, so
                    // they reflect the signed-in user when the cards arrive.
                    newModels.add(
                        StoriesMyActiveStoryAvatarRecyclerItem(
                            context,
                            it,
                            dispatcher,
                            accountManager.userId,
                            avatarStoriesVariant = STORIES_AVATAR_VARIANT,
                            profileUrl = accountManager.userModel.logoURL
                        )
                    )
                }

                is StoriesCardModel.EmptyShelfCard -> {
                    newModels.add(
                        StoriesEmptyShelfCardRecyclerItem(context, it, dispatcher, experience)
                    )
                }

                is StoriesCardModel.CreatorCard -> {
                    // Do nothing
                }
            }
        }

        // Clearing before setting replaces the whole row, so cards missing from the new fetch
        // disappear rather than lingering.
        storiesAdapter.apply {
            this.clear()
            this.setAdapterItems(newModels)
        }
    }

    private fun listenForImpressions() {
        impressionTracker.setListener(object : ImpressionTracker.Listener {
            // The seen set lives as long as this listener, so each impression UUID is tracked once
            // even if its card scrolls out of view and back, or is rebuilt by a refresh that
            // reuses the UUID.
            private val trackedImpressions = mutableSetOf<String>()
            override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
                viewedItems.forEach { viewedItem ->
                    val storiesCardImpressionItem =
                        viewedItem.recyclerAdapterItem as? StoriesCardImpressionItem ?: return@forEach

                    if (!trackedImpressions.contains(storiesCardImpressionItem.impressionTrackingUUID)) {
                        trackedImpressions.add(storiesCardImpressionItem.impressionTrackingUUID)
                        // The reported position is the item's position in the viewed row as given
                        // by the impression tracker.
                        shelfTracker.trackImpression(viewedItem.position, storiesCardImpressionItem)
                    }
                }
            }
        })
    }

    private fun setupStoriesShelfHorizontalRecyclerItem() {
        storiesAvatarRecyclerItem.adapter = storiesAdapter
        // The row is added with no title and a header that is never shown, so only the avatars
        // appear.
        storiesSectionAdapter.addHorizontalSection(
            null,
            storiesAvatarRecyclerItem,
            SectionHeaderDisplayConfig.NEVER_SHOW
        )
    }

    override fun attach(viewDelegate: DiscoveryFeedStoriesShelfViewDelegate) {
        super.attach(viewDelegate)
        // The view receives the section adapter only after the base attach runs, each time a view
        // is attached.
        viewDelegate.setupListView(storiesSectionAdapter)
    }

    private fun observeStoriesItemClicks() {
        // Maps each card event to a tap target for tracking. Card clicks use CARD, create uses
        // CREATE and learn more uses LEARN_MORE. Active-story clicks may carry no preview story,
        // giving a null source type. Creator card clicks are not tracked.
        directSubscribe(
            storiesShelfPresenter.cardEventDispatcher.eventObserver(),
        ) { event ->
            when (event) {
                is StoriesCardEvent.ViewerCardEvent.CardClicked -> {
                    shelfTracker.trackItemClick(
                        impressionTrackingUUID = event.impressionTrackingUUID,
                        tapTarget = TapTargetType.CARD,
                        sourceType = event.previewStory.sourceType
                    )
                }

                is StoriesCardEvent.MyActiveStoryCardEvent.CardClicked -> {
                    shelfTracker.trackItemClick(
                        impressionTrackingUUID = event.impressionTrackingUUID,
                        tapTarget = TapTargetType.CARD,
                        sourceType = event.previewStory?.sourceType
                    )
                }

                is StoriesCardEvent.MyActiveStoryCardEvent.CreateStoryClicked -> {
                    shelfTracker.trackItemClick(
                        impressionTrackingUUID = event.impressionTrackingUUID,
                        tapTarget = TapTargetType.CREATE,
                        sourceType = null
                    )
                }

                is StoriesCardEvent.EmptyShelfCardEvent.LearnMoreClicked -> {
                    shelfTracker.trackItemClick(
                        impressionTrackingUUID = event.impressionTrackingUUID,
                        tapTarget = TapTargetType.LEARN_MORE,
                        sourceType = null
                    )
                }

                is StoriesCardEvent.CreatorCardEvent.CardClicked -> {}
            }
        }
    }

    private fun observeShelfStateEvents() {
        // Translates shelf state updates into presenter state, which the refresh timer reads on
        // each tick.
        directSubscribe(
            storiesShelfDataProvider.dataObserver(),
        ) { storiesShelfState ->
            when (storiesShelfState) {
                is DiscoveryFeedStoriesShelfState.OpenShelf -> {
                    pushState(State.ShelfOpen)
                }

                is DiscoveryFeedStoriesShelfState.CloseShelf -> {
                    pushState(State.ShelfClosed)
                }
            }
        }
    }

    companion object {
        /**
         * Period in seconds between automatic reload attempts while the shelf is closed.
         */
        private const val AUTO_UPDATE_INTERVAL_IN_SECONDS = 60
        /**
         * Shared by the shelf setup and every avatar item, so all avatars use the same size
         * variant.
         */
        private val STORIES_AVATAR_VARIANT = StoriesExperiment.StoriesShelfAvatarVariants.LARGER_72
    }
}
