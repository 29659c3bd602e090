/*
 * Shows the logged-in creator's own briefs as a grid of cards and keeps a State holding the list
 * status and the briefs currently shown. Construction wires state rendering, menu events and card
 * events. attach sets up the grid, records the page view and runs the first fetch. Becoming active
 * subscribes to publish notifications and to delete results, and both are released when inactive.
 * The initial fetch, refresh and pagination all end in bind, which rebinds the adapter and pushes
 * State, so card clicks, pagination and deletion read the current list from the latest State.
 */
package tv.twitch.android.feature.creator.stories

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.stories.menu.CreatorStoriesMenuEventDispatcher
import tv.twitch.android.feature.creator.stories.router.CreatorStoriesRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsLoggedInUserBriefsFetcher
import tv.twitch.android.shared.creator.briefs.publishing.manager.pubsub.CreatorBriefsStoryPublishPubSubClient
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsPageViewTracker
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardModelFactory
import tv.twitch.android.shared.stories.cards.creatorcard.StoriesCreatorCardsAdapterBinder
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

class CreatorStoriesPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: StoriesCreatorCardsAdapterBinder,
    private val storiesFetcher: CreatorBriefsLoggedInUserBriefsFetcher,
    private val cardModelFactory: StoriesCardModelFactory,
    private val menuEventDispatcher: CreatorStoriesMenuEventDispatcher,
    private val router: CreatorStoriesRouter,
    private val toastUtil: ToastUtil,
    private val pageViewTracker: CreatorBriefsPageViewTracker,
    private val publishPubSubClient: CreatorBriefsStoryPublishPubSubClient,
    @Named("screenName") private val screenName: String,
) : RxPresenter<CreatorStoriesPresenter.State, CreatorStoriesViewDelegate>() {

    /**
     * These run at construction, so menu and card events are handled whether or not a view is
     * attached, and renderViewOnStateChange sends each pushed State to the view delegate.
     */
    init {
        renderViewOnStateChange()
        observeMenuEvents()
        observeCardEvents()
    }

    override fun onActive() {
        super.onActive()
        // These are registered on every activation; the publish subscription is disposed on
        // inactive and the fragment listener is cleared in onInactive, so repeated activations do
        // not stack handlers.
        observePublishNotification()
        observeBriefDeleteSuccessFragmentResult()
    }

    override fun onInactive() {
        super.onInactive()
        // The key must match the one registered in observeBriefDeleteSuccessFragmentResult.
        activity.supportFragmentManager.clearFragmentResultListener("DeleteBriefSuccessKey")
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Ends the page view that attach starts for the same screenName.
        pageViewTracker.trackPageViewEnd(screenName)
    }

    override fun attach(viewDelegate: CreatorStoriesViewDelegate) {
        super.attach(viewDelegate)
        setupGrid(viewDelegate)
        pageViewTracker.trackPageView(screenName)
        // The grid is set up before the fetch so the adapter is in place when the first bind
        // arrives.
        fetchCreatorBriefs()
    }

    private fun setupGrid(delegate: CreatorStoriesViewDelegate) {
        delegate.setAdapter(adapterBinder.twitchAdapter)
        // Both subscriptions are disposed on view detach, so a later attach subscribes to the new
        // delegate instead of the old one.
        delegate.observePullToRefresh().directSubscribe(DisposeOn.VIEW_DETACHED) {
            handlePullToRefresh()
        }
        delegate.observeScrolledToBottom().directSubscribe(DisposeOn.VIEW_DETACHED) {
            handleScrollToBottom()
        }
    }

    private fun observePublishNotification() {
        publishPubSubClient.observeStoryPublish().asyncSubscribe(DisposeOn.INACTIVE) {
            forceRefreshList()
        }
    }

    /**
     * Observes the fragment result posted once a brief has been deleted
     */
    private fun observeBriefDeleteSuccessFragmentResult() {
        // The result bundle carries the deleted brief under the same key, and a bundle without it
        // is ignored; wrapping the brief in a Flowable lets it be paired with the latest State, so
        // handleDeleteSuccess trims the list actually shown.
        activity.supportFragmentManager.setFragmentResultListener(
            "DeleteBriefSuccessKey",
            activity,
        ) { _, result ->
            result.getParcelable<CreatorBrief>("DeleteBriefSuccessKey")?.let { brief ->
                Flowable.fromCallable { brief }.withLatestFromStateObserver().directSubscribe { (brief, state) ->
                    handleDeleteSuccess(brief, state)
                }
            }
        }
    }

    /**
     * Fetches the initial creator items
     */
    private fun fetchCreatorBriefs() {
        // take(1) keeps only the first emission, so later emissions from dataObserver do not
        // rebind. An error becomes an empty list and ends in the Empty state. Loading with no
        // stories is pushed on subscribe, before any result.
        storiesFetcher.dataObserver()
            .async()
            .take(1)
            .onErrorReturn { listOf() }
            .doOnSubscribe {
                pushState(State(ListViewState.Loading, listOf()))
            }.directSubscribe(DisposeOn.VIEW_DETACHED) { stories ->
                bind(stories)
            }
    }

    /**
     * Grabs fresh copy of items & replaces existing list with the new copy
     */
    private fun forceRefreshList() {
        // The result replaces the list instead of adding to it; stories are emptied while loading,
        // so a card clicked during a refresh passes an empty list to the theatre.
        storiesFetcher.refreshLoggedInUserBriefs()
            .async()
            .onErrorReturn { listOf() }
            .doOnSubscribe {
                pushState(State(ListViewState.Loading, listOf()))
            }.directSubscribe { stories ->
                bind(stories)
            }
    }

    /**
     * User has scrolled past current list & we need to retrieve & paginate more items
     */
    private fun handleScrollToBottom() {
        // Each page is appended to the stories in the latest State: with 10 shown and a page of 5,
        // bind gets 15. An error appends nothing, and no Loading state is pushed.
        storiesFetcher.paginate()
            .async()
            .toObservable()
            .onErrorReturn { listOf() }
            .withLatestFrom(stateObserver().toObservable()) { addedStories, state ->
                state.stories + addedStories
            }
            .directSubscribe { addedStories ->
                bind(addedStories)
            }
    }

    private fun handleSortBriefsClicked() {
    }

    private fun handleCreateBriefClicked() {
        router.goToComposer()
    }

    private fun observeMenuEvents() {
        menuEventDispatcher.eventObserver().directSubscribe { event ->
            handleMenuEvent(event)
        }
    }

    private fun handlePullToRefresh() {
        forceRefreshList()
    }

    private fun handleMenuEvent(menuEvent: CreatorStoriesMenuEventDispatcher.MenuEvent) {
        // Each menu event maps to a single handler.
        when (menuEvent) {
            CreatorStoriesMenuEventDispatcher.MenuEvent.SortBriefsClicked -> handleSortBriefsClicked()
            CreatorStoriesMenuEventDispatcher.MenuEvent.CreateBriefClicked -> handleCreateBriefClicked()
        }
    }

    /**
     * Renders list to adapter & pushes state w/ list
     */
    private fun bind(stories: List<CreatorBrief>) {
        // An empty list gives Empty, any other list gives Loaded.
        val listState = when (stories.isEmpty()) {
            true -> ListViewState.Empty
            false -> ListViewState.Loaded
        }
        // The adapter and the pushed State get the same list, so what is drawn matches what clicks
        // and pagination read.
        val cards = cardModelFactory.createCreatorCardModels(briefs = stories)
        adapterBinder.bind(cardModels = cards)
        pushState(State(listState = listState, stories = stories))
    }

    /**
     * Observes creator card events & allows us to react once a card has been clicked.
     */
    private fun observeCardEvents() {
        // Each card event is paired with the latest State so a click can pass the current list
        // along.
        adapterBinder.observeCardEvents().withLatestFromStateObserver().directSubscribe { (event, state) ->
            handleCardEvent(event, state)
        }
    }

    private fun handleCardEvent(event: StoriesCardEvent, state: State) {
        // Card events other than CardClicked are ignored.
        if (event is StoriesCardEvent.CreatorCardEvent.CardClicked) {
            handleCardClicked(event, state)
        }
    }

    private fun handleCardClicked(event: StoriesCardEvent.CreatorCardEvent.CardClicked, state: State) {
        // The theatre gets the whole current list, the clicked brief and its preview image view.
        router.goToBriefsTheatre(
            imageWidget = event.previewImageView,
            previewBrief = event.previewStory,
            storiesList = state.stories,
        )
    }

    internal fun handleDeleteSuccess(brief: CreatorBrief, state: State) {
        // The brief is dropped from the adapter, the fetcher's list and State. With a, b and c
        // shown, deleting b leaves a and c. listState is kept as it was.
        adapterBinder.removeStoryCard(brief.id)
        storiesFetcher.removeFromList(brief)
        val remainingStories = state.stories.toMutableList()
        remainingStories.removeAll { it.id == brief.id }
        pushState(state.copy(stories = remainingStories))
        toastUtil.showToast(R.string.creator_briefs_delete_success)
    }

    /**
     * listState drives the view, and stories is the list that pagination, card clicks and deletion
     * build on.
     */
    data class State(
        val listState: ListViewState,
        val stories: List<CreatorBrief>,
    ) : PresenterState, ViewDelegateState
}
