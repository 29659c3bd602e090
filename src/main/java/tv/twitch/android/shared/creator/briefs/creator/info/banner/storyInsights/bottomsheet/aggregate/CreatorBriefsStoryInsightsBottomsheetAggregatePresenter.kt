/*
 * Shows a bottom sheet of aggregate insights for one creator brief: views, reshares, total
 * reactions and a list with one row per reaction type. On attach it shows or hides the reshare row
 * based on eligibility, subscribes to the brief data provider and starts one bitmap load for each
 * reaction type in the breakdown. Until every load callback has fired it pushes a not-loaded
 * state. After that it fills the list adapter and pushes a loaded state. A dismiss click is
 * forwarded as a bottom sheet event, and detaching turns off back-press handling for this
 * presenter and asks playback to resume.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.aggregate

import android.view.View
import javax.inject.Inject
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.list.CreatorBriefsStoryInsightsListAdapterBinder
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.list.ReactionInsightsRowModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.creator.reactions.network.AggregateReactionsCountModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModelHelper
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CreatorBriefsStoryInsightsBottomsheetAggregatePresenter @Inject constructor(
    private val viewFactory: CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegateFactory,
    private val extraViewContainer: ExtraViewContainer,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val reactionModelHelper: ReactionModelHelper,
    private val playbackStateRepository: PlaybackStateRepository,
    private val backPressManager: BackPressManager,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val adapterBinder: CreatorBriefsStoryInsightsListAdapterBinder,
    private val bottomsheetEventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>
) :
    RxPresenter<CreatorBriefsStoryInsightsBottomsheetAggregatePresenter.State, CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate>() {

    private var bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate? = null

    init {
        // Registers with the view factory that show() and hide() drive, and re-renders the
        // attached view each time a new state is pushed.
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
    }

    private fun createEmptyReactionsMap(): HashMap<ReactionModel, Int> {
        // Fallback breakdown used when a brief has no aggregate counts: every reaction in
        // ReactionModel.emptyReactionsList with a count of 0, so all rows still appear.
        return HashMap(ReactionModel.emptyReactionsList.associateWith { 0 })
    }

    private fun shouldShowReactionNames(
        reactionCount: Int
    ): Boolean {
        // Uses the total across all reactions, so a total of 0 hides names even when eligibility
        // allows them.
        return reactionCount > 0 && creatorBriefsEligibilityProvider.canViewReactionNames()
    }

    private fun createInsightsListModelList(
        aggregateReactionsCountModel: AggregateReactionsCountModel?
    ): List<ReactionInsightsRowModel> {
        val reactionsMap =
            aggregateReactionsCountModel?.breakdownByType ?: createEmptyReactionsMap()

        // Every row gets the same names flag, taken from the total and not from that row's count,
        // so a row with 0 still shows its name when the total is 5. Rows come out in the reverse
        // of the map's iteration order.
        return reactionsMap.toList().map {
            ReactionInsightsRowModel(
                it.first,
                it.second,
                shouldShowReactionNames(aggregateReactionsCountModel?.totalCount ?: 0)
            )
        }.reversed()
    }

    /**
     * Total reactions falls back to 0 and the breakdown to the all-zero map when
     * aggregateReactionCounts is null.
     */
    private fun toState(
        model: CreatorBrief,
        isLoaded: Boolean
    ) = State(
        views = model.views,
        reshares = model.reshareCount,
        reactions = model.aggregateReactionCounts?.totalCount ?: 0,
        reactionsBreakdown = model.aggregateReactionCounts?.breakdownByType
            ?: createEmptyReactionsMap(),
        isLoaded = isLoaded,
        showReactionNames = shouldShowReactionNames(
            model.aggregateReactionCounts?.totalCount ?: 0
        ),
        url = model.thumbnailUrl
    )

    internal fun maybePushLoadedState(
        creatorBrief: CreatorBrief,
        numberOfBitmaps: Int,
        bitmapsLoaded: Int
    ) {
        // With 3 reaction types, the callbacks pass 1, 2 and 3, and only the third fills the
        // adapter and pushes the loaded state.
        if (bitmapsLoaded >= numberOfBitmaps) {
            adapterBinder.setItems(
                createInsightsListModelList(
                    creatorBrief.aggregateReactionCounts
                )
            )
            pushState(toState(creatorBrief, true))
        }
    }

    private fun maybeShowReshareRow(viewDelegate: CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate) {
        viewDelegate.apply {
            resharesRow.root.visibility =
                if (creatorBriefsEligibilityProvider.canViewReshareCount()) View.VISIBLE else View.GONE
        }
    }

    private fun observeCreatorBriefInfo(
        viewDelegate: CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate
    ) {
        directSubscribe(creatorBriefModelProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            // The counter is local to each emission, so a new brief starts from zero while
            // callbacks from an earlier emission keep their own counter.
            var bitmapsLoaded = 0
            // Null when the brief has no aggregate counts. An empty breakdown gives 0.
            val numberOfBitmaps = it.aggregateReactionCounts?.breakdownByType?.entries?.size

            // The !! inside the callback is only reached when the breakdown has entries, and
            // numberOfBitmaps is then non-null.
            it.aggregateReactionCounts?.breakdownByType?.forEach { reaction ->
                reactionModelHelper.loadBitmap(
                    type = reaction.key,
                    context = viewDelegate.context,
                    doOnResourceReady = {
                        bitmapsLoaded++
                        maybePushLoadedState(
                            creatorBrief = it,
                            numberOfBitmaps = numberOfBitmaps!!,
                            bitmapsLoaded = bitmapsLoaded
                        )
                    }
                )
            }
            // counts as loaded right away when there are no bitmaps to wait for
            if (numberOfBitmaps == null || bitmapsLoaded >= numberOfBitmaps) {
                // A null count becomes 0, so the check 0 >= 0 passes. If aggregateReactionCounts
                // is null, the adapter gets the all-zero rows from the fallback map.
                maybePushLoadedState(it, numberOfBitmaps ?: 0, bitmapsLoaded)
            } else {
                // Shows the counts as not loaded while icons are still pending. The last load
                // callback later pushes the loaded state.
                pushState(toState(it, false))
            }
        }
    }

    private fun observeViewEvents() {
        viewEventObserver()
            .ofType(
                CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate.ViewEvent.DismissClicked::class.java
            )
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                // Dismissal is not handled here. It is published through the shared updater so
                // that whoever owns the sheet can close it.
                bottomsheetEventUpdater.pushUpdate(CreatorBriefsStoryInsightsBottomsheetEvent.DismissClicked)
            }
    }

    /**
     * Shows the [CreatorBriefsStoryInsightsBottomsheetAggregatePresenter].
     */
    fun show() {
        viewFactory.inflate()
    }

    /**
     * Hides the [CreatorBriefsStoryInsightsBottomsheetAggregatePresenter].
     */
    fun hide() {
        viewFactory.detach()
    }

    override fun attach(viewDelegate: CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate) {
        super.attach(viewDelegate)
        // Reshare row visibility is set once per attach from eligibility and is not part of State.
        maybeShowReshareRow(viewDelegate)
        observeCreatorBriefInfo(viewDelegate)
        viewDelegate.setupListView(adapterBinder)
        observeViewEvents()
    }

    override fun onViewDetached() {
        // Stops this presenter from taking back presses once its view is gone.
        backPressManager.disableBackPressFor(this@CreatorBriefsStoryInsightsBottomsheetAggregatePresenter)
        extraViewContainer.removeExtraView(bottomSheetBehaviorViewDelegate?.contentView)
        playbackStateRepository.maybeResumePlayback()
        // The base detach runs last, after the cleanup above.
        super.onViewDetached()
    }

    /**
     * Rendered on each push. isLoaded stays false until all reaction bitmaps have finished
     * loading, and url carries the brief thumbnail.
     */
    data class State(
        val views: Int,
        val reshares: Int,
        val reactions: Int,
        val reactionsBreakdown: HashMap<ReactionModel, Int>,
        val isLoaded: Boolean,
        val showReactionNames: Boolean,
        val url: String?
    ) : PresenterState, ViewDelegateState
}
