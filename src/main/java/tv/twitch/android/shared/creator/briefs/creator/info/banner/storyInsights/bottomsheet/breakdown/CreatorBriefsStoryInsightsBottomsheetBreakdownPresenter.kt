/*
 * Runs the breakdown page of the story insights bottom sheet, which lists the accounts that
 * reacted to a creator brief, either for all reactions or for one reaction type. Row-click events
 * from the shared bottom sheet stream choose the filter. Each choice resets the list, bumps a
 * generation counter and subscribes to the brief stream to load the first page, then pushes a
 * header state. Scrolling near the end emits ScrolledToBottom, and fetchMoreReactors reads the
 * current state to pick the filter and appends the next page. Two flags shared by the scroll
 * listener and the fetch callbacks block duplicate requests and requests past the last page.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown.list.StoryInsightsBreakdownListAdapterBinder
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.network.StoriesReactionsFetcher
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.getTypeString
import tv.twitch.android.util.api24PlusLocalizedAbbreviation

class CreatorBriefsStoryInsightsBottomsheetBreakdownPresenter @Inject constructor(
    private val context: Context,
    private val viewFactory: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegateFactory,
    private val bottomsheetEventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val bottomsheetDataProvider: DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent>,
    private val reactionsFetcher: StoriesReactionsFetcher,
    private val adapterBinder: StoryInsightsBreakdownListAdapterBinder
) : RxPresenter<CreatorBriefsStoryInsightsBottomsheetBreakdownPresenter.State, CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate>() {

    /**
     * Set from hasMoreReactors of the latest page received. While it is true the scroll listener
     * asks for no further pages, until a later result sets it back.
     */
    private var allReactionsFetched = false
    /**
     * The scroll listener raises this before it emits ScrolledToBottom. It is lowered when a page
     * arrives or when paging finds the Loading state, so repeated onScrolled calls near the end
     * send only one request at a time.
     */
    private var requestingMoreReactions = false
    /**
     * Each brief subscription compares its captured value with this counter. A newer row click
     * increments it, so older subscriptions drop their results and stop at their next item. It is
     * volatile because it is read inside the Rx chains and written by the row-click handling.
     */
    @Volatile
    private var breakdownGeneration = 0

    /**
     * The view renders these states: a header for one reaction type, a header for the total, or
     * Loading while a newly chosen filter is being fetched.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * The model is kept beside the formatted count and title because fetchMoreReactors reuses
         * it as the filter when it pages.
         */
        data class Reaction(
            val reaction: ReactionModel,
            val count: String,
            val title: String
        ) : State()

        data class TotalReactions(
            val url: String?,
            val count: String
        ) : State()

        object Loading : State()
    }

    /**
     * Takes one brief together with the latest state, so each request pages with whichever filter
     * is currently on screen. The result is appended to the list rather than replacing it.
     */
    private fun fetchMoreReactors() {
        creatorBriefModelProvider.dataObserver().withLatestFromStateObserver()
            .take(1)
            .flatMapMaybe { (brief, state) ->
                when (state) {
                    is State.Loading -> {
                        // While loading there is no reaction filter to page by, so no request goes
                        // out. requestingMoreReactions is cleared so later pages can be requested.
                        requestingMoreReactions = false
                        Maybe.empty()
                    }
                    is State.Reaction -> {
                        reactionsFetcher.fetchReactionNames(brief.id, state.reaction)
                    }
                    is State.TotalReactions -> {
                        reactionsFetcher.fetchReactionNames(brief.id, null)
                    }
                }
            }
            .asyncSubscribe {
                requestingMoreReactions = false
                allReactionsFetched = !it.hasMoreReactors
                adapterBinder.addItems(it.reactors)
            }
    }

    /**
     * The raw count selects the plural form, while the abbreviated number fills the text. For
     * example, 1 selects the singular form and 0 selects the zero or other form, depending on the
     * locale.
     */
    private fun getCountString(count: Int): String {
        return context.resources.getQuantityString(
            R.plurals.creator_briefs_story_insights_reactions,
            count,
            count.api24PlusLocalizedAbbreviation()
        )
    }

    /**
     * Matches breakdown entries on the type field of their keys. It returns 0 when the aggregate
     * counts or their breakdown are null, or when no entry has the model's type.
     */
    private fun getReactionCountForType(model: ReactionModel, brief: CreatorBrief): Int {
        return brief.aggregateReactionCounts?.breakdownByType?.entries?.find { it.key.type == model.type }?.value
            ?: 0
    }

    /**
     * When the model has a token, the type title and the token are combined through the
     * reaction_with_emote format. Otherwise the plain type title is returned.
     */
    private fun getTitleString(model: ReactionModel): String {
        val title = context.getString(model.getTypeString())
        val emoteString = model.token?.let {
            context.getString(R.string.reaction_with_emote, title, it)
        }
        return emoteString ?: title
    }

    /**
     * Loads the first page with no reaction filter. The brief is paired with the page so the
     * header is built from the same brief the page was fetched for. The second takeWhile drops a
     * page that arrives after a newer click.
     */
    private fun observeBriefInfo(delegate: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate) {
        resetBreakdownState(delegate)
        val generation = ++breakdownGeneration
        creatorBriefModelProvider.dataObserver()
            .takeWhile { generation == breakdownGeneration }
            .flatMapMaybe { brief ->
                reactionsFetcher.fetchReactionNames(brief.id, null)
                    ?.map {
                        Pair(brief, it)
                    }
            }
            .takeWhile { generation == breakdownGeneration }
            .asyncSubscribe { (brief, reactions) ->
                allReactionsFetched = !reactions.hasMoreReactors
                // setItems replaces the list here, because this is the first page for the new
                // filter.
                adapterBinder.setItems(reactions.reactors)
                pushState(State.TotalReactions(brief.thumbnailUrl, getCountString(brief.aggregateReactionCounts?.totalCount ?: 0)))
            }
    }

    /**
     * Same flow as observeBriefInfo, except that the request and the header both use the clicked
     * reaction model, and the count comes from that type's entry.
     */
    private fun observeBriefInfoForReaction(
        model: ReactionModel,
        delegate: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate
    ) {
        resetBreakdownState(delegate)
        val generation = ++breakdownGeneration
        creatorBriefModelProvider.dataObserver()
            .takeWhile { generation == breakdownGeneration }
            .flatMapMaybe { brief ->
                reactionsFetcher.fetchReactionNames(brief.id, model)
                    ?.map {
                        Pair(brief, it)
                    }
            }
            .takeWhile { generation == breakdownGeneration }
            .asyncSubscribe { (brief, reactions) ->
                allReactionsFetched = !reactions.hasMoreReactors
                adapterBinder.setItems(reactions.reactors)
                pushState(State.Reaction(model, getCountString(getReactionCountForType(model, brief)), getTitleString(model)))
            }
    }

    private fun observeReactionRowClickEvents(delegate: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate) {
        // Each row click starts a new brief subscription that replaces earlier ones.
        // resetBreakdownState runs every time so the view reflects the latest click.
        bottomsheetDataProvider.dataObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            when (it) {
                is CreatorBriefsStoryInsightsBottomsheetEvent.ReactionRowClicked -> {
                    observeBriefInfoForReaction(it.reaction, delegate)
                }
                is CreatorBriefsStoryInsightsBottomsheetEvent.TotalReactionRowClicked -> {
                    observeBriefInfo(delegate)
                }
                is CreatorBriefsStoryInsightsBottomsheetEvent.BackClicked -> {
                    // ignored
                }
                is CreatorBriefsStoryInsightsBottomsheetEvent.DismissClicked -> {
                    // ignored
                }
            }
        }
    }

    /**
     * Back is passed on to the shared bottom sheet updater rather than handled here. Reaching the
     * bottom loads the next page.
     */
    private fun observeViewEvents() {
        viewEventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            when (it) {
                is CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate.ViewEvent.BackClicked -> bottomsheetEventUpdater.pushUpdate(
                    CreatorBriefsStoryInsightsBottomsheetEvent.BackClicked
                )
                is CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate.ViewEvent.ScrolledToBottom -> fetchMoreReactors()
            }
        }
    }

    /**
     * Loading is pushed first, so that a page request made before the new result arrives finds
     * Loading and sends nothing under the old filter. The fetcher is reset and the list is cleared
     * and scrolled to the top before the first request for the new filter.
     */
    private fun resetBreakdownState(delegate: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate) {
        pushState(State.Loading)
        reactionsFetcher.reset()
        delegate.reactionsListScrollToTop()
        adapterBinder.clearItems()
    }

    /**
     * Gives the recycler view the binder's adapter and a vertical linear layout, and adds the
     * listener that triggers paging.
     */
    private fun setupReactorList(delegate: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate) {
        delegate.recyclerView.apply {
            adapter = adapterBinder.adapter
            val manager = LinearLayoutManager(context)
            layoutManager = manager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // For example, with 20 items a last visible position of 17 meets 17 >= 20 - 3
                    // and requests a page, while 16 does not.
                    val lastVisiblePosition = manager.findLastVisibleItemPosition()
                    // Ask for the next page once the list is within three items of its end
                    if (!allReactionsFetched && !requestingMoreReactions &&
                        lastVisiblePosition >= adapterBinder.adapter.itemCount - 3
                    ) {
                        // The flag is raised before the event is pushed, so further scroll
                        // callbacks during the same fling cannot queue a second request.
                        requestingMoreReactions = true
                        delegate.pushEvent(CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate.ViewEvent.ScrolledToBottom)
                    }
                }
            })
        }
    }

    /**
     * Ties the presenter to the view factory's container, and makes each pushed state render on
     * the attached view delegate.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    companion object {}

    /**
     * Only wiring happens here. The list stays empty until a row-click event arrives from
     * bottomsheetDataProvider.
     */
    override fun attach(viewDelegate: CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate) {
        super.attach(viewDelegate)
        setupReactorList(viewDelegate)
        observeViewEvents()
        observeReactionRowClickEvents(viewDelegate)
    }
}
