/*
 * Controls a bottom sheet with two panes, aggregate and breakdown, each hosted by its own child
 * presenter. show inflates the view through the factory. attach then gives the children their
 * containers, subscribes to pane events, registers the sheet in the extra view container, pauses
 * playback and opens the aggregate pane. Events from the shared data provider switch panes or hide
 * the sheet. Each pane switch rebinds back press, so back goes from breakdown to aggregate and
 * from aggregate to closing. Detaching the view drops the back press hook and the extra view, then
 * asks playback to resume.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet

import javax.inject.Inject
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.aggregate.CreatorBriefsStoryInsightsBottomsheetAggregatePresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown.CreatorBriefsStoryInsightsBottomsheetBreakdownPresenter
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class CreatorBriefsStoryInsightsBottomsheetPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsStoryInsightsBottomsheetViewDelegateFactory,
    private val extraViewContainer: ExtraViewContainer,
    private val playbackStateRepository: PlaybackStateRepository,
    private val backPressManager: BackPressManager,
    private val aggregatePresenter: CreatorBriefsStoryInsightsBottomsheetAggregatePresenter,
    private val breakdownPresenter: CreatorBriefsStoryInsightsBottomsheetBreakdownPresenter,
    private val bottomsheetDataProvider: DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent>
) : RxPresenter<CreatorBriefsStoryInsightsBottomsheetPresenter.State, CreatorBriefsStoryInsightsBottomsheetViewDelegate>() {
    /**
     * Only which pane is visible is tracked here; the view delegate renders it as container
     * visibility.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Aggregate : State()
        object Breakdown : State()
    }

    /**
     * Set when the bottom sheet is registered, so onViewDetached can remove its content view.
     */
    private var bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate? = null

    init {
        registerWithContainer(viewFactory)
        // The child presenters are registered for lifecycle events once per presenter instance,
        // while their containers are set on every attach.
        registerSubPresentersForLifecycleEvents(aggregatePresenter, breakdownPresenter)
        renderViewOnStateChange()
    }

    private fun attachAggregateContainer(container: ViewDelegateContainer) {
        aggregatePresenter.setViewDelegateContainer(container)
        aggregatePresenter.show()
    }

    private fun attachBreakdownContainer(container: ViewDelegateContainer) {
        breakdownPresenter.setViewDelegateContainer(container)
        breakdownPresenter.show()
    }

    private fun observeBottomsheetEvents() {
        // The subscription is disposed on view detach, so the one made on each attach does not
        // pile up across show and hide cycles. Both reaction row events open the breakdown pane
        // the same way, and the clicked reaction is not read here.
        directSubscribe(bottomsheetDataProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                is CreatorBriefsStoryInsightsBottomsheetEvent.DismissClicked -> hide()
                is CreatorBriefsStoryInsightsBottomsheetEvent.BackClicked -> showAggregate()
                is CreatorBriefsStoryInsightsBottomsheetEvent.TotalReactionRowClicked,
                is CreatorBriefsStoryInsightsBottomsheetEvent.ReactionRowClicked -> showBreakdown()
            }
        }
    }

    private fun registerBottomSheet(delegate: CreatorBriefsStoryInsightsBottomsheetViewDelegate) {
        bottomSheetBehaviorViewDelegate = delegate.bottomSheetBehaviorViewDelegate
        registerBottomSheetWithViewDelegateFactory(
            viewFactory = viewFactory,
            bottomSheet = delegate.bottomSheetBehaviorViewDelegate
        )

        // Removing before adding keeps the content view from being added twice when the sheet is
        // registered again on a later attach.
        extraViewContainer.apply {
            removeExtraView(delegate.bottomSheetBehaviorViewDelegate.contentView)
            addExtraView(delegate.bottomSheetBehaviorViewDelegate.contentView)
        }
    }

    private fun showAggregate() {
        // The previous handler is dropped first so only one back press handler is active for this
        // presenter; in the aggregate pane, back closes the whole sheet.
        backPressManager.disableBackPressFor(this)
        backPressManager.enableBackPressFor(this) { hide() }
        pushState(State.Aggregate)
    }

    private fun showBreakdown() {
        backPressManager.disableBackPressFor(this)
        // In the breakdown pane, back returns to the aggregate pane instead of closing, which
        // matches BackClicked.
        backPressManager.enableBackPressFor(this) { showAggregate() }
        pushState(State.Breakdown)
    }

    /**
     * Reached from DismissClicked and from the aggregate pane's back press handler.
     */
    fun hide() {
        aggregatePresenter.hide()
        breakdownPresenter.hide()
        viewFactory.detach()
    }

    override fun onViewDetached() {
        backPressManager.disableBackPressFor(this)
        // Uses the stored field; it is null only if attach never reached registerBottomSheet, in
        // which case null is passed to removeExtraView.
        extraViewContainer.removeExtraView(bottomSheetBehaviorViewDelegate?.contentView)

        // Pairs with maybePausePlayback in attach.
        playbackStateRepository.maybeResumePlayback()

        super.onViewDetached()
    }

    fun show() {
        // Both children are hidden before inflating, so neither pane keeps showing from an earlier
        // round; attach shows them again in the new containers.
        aggregatePresenter.hide()
        breakdownPresenter.hide()

        viewFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorBriefsStoryInsightsBottomsheetViewDelegate) {
        super.attach(viewDelegate)

        // The children get their containers before events are observed, and showAggregate runs
        // last, so its first pushState happens once both panes are attached.
        attachAggregateContainer(viewDelegate.aggregateContainer)
        attachBreakdownContainer(viewDelegate.breakdownContainer)
        observeBottomsheetEvents()
        registerBottomSheet(viewDelegate)

        // Whenever the bottomsheet is active, the stories experience should be paused
        playbackStateRepository.maybePausePlayback()

        // On initial bottomsheet load we should show the aggregates pane
        showAggregate()
    }
}
