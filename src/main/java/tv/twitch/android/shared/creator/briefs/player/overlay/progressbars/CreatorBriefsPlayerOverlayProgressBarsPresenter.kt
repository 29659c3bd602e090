/*
 * Shows one progress bar per brief of a single creator in the briefs player overlay. Each bar is
 * keyed by brief id in the adapter binder, and the active bar fills as playback progresses.
 * Construction sets up rendering and starts listening for playback progress. Each attach hands the
 * adapter to the view, loads the creator's current briefs, and then follows list additions and
 * changes of the current brief. State holds only the bar count, which the view uses as the grid
 * span.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.progressbars

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.player.overlay.progressbars.adapter.CreatorBriefsProgressBarsAdapterBinder
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider.Event.BriefsAddedForCreator
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent.PlaybackProgressUpdate

class CreatorBriefsPlayerOverlayProgressBarsPresenter @Inject constructor(
    @param:Named("creatorId") private val creatorId: String,
    private val adapterBinder: CreatorBriefsProgressBarsAdapterBinder,
    private val viewFactory: CreatorBriefsPlayerOverlayProgressBarsViewDelegateFactory,
    private var theatreDataProvider: CreatorBriefsTheatreDataProvider,
    private val currentBriefProvider: DataProvider<CreatorBrief>,
    private val playbackEventDataProvider: DataProvider<CreatorBriefPlaybackEvent>
) :
    RxPresenter<CreatorBriefsPlayerOverlayProgressBarsPresenter.State, CreatorBriefsPlayerOverlayProgressBarsViewDelegate>() {

    /**
     * Progress observation is started once here, while the list and current-brief observers are
     * re-subscribed on every attach and are disposed when the view detaches.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeCurrentBriefProgress()
    }

    /**
     * Takes a snapshot of the creator's briefs at attach time. The bar count is read back from the
     * binder, so the state always matches the keys it holds.
     */
    private fun configureProgressBars() {
        val briefsForCreator = theatreDataProvider.getBriefsForCreator(creatorId)
        adapterBinder.setBriefsKeys(briefsForCreator.mapTo(ArrayList<String>()) { it.id })

        pushState(State(numProgressBars = adapterBinder.keysCount()))
    }

    /**
     * Only additions for this presenter's creatorId count. The event's allBriefs replaces the
     * whole key list rather than appending to it.
     */
    private fun observeBriefsList() {
        theatreDataProvider.observeEvents()
            .ofType(BriefsAddedForCreator::class.java)
            .filter { briefsAdded -> briefsAdded.creatorId == creatorId }
            .directSubscribe(DisposeOn.VIEW_DETACHED) { briefsAdded ->
                adapterBinder.setBriefsKeys(
                    briefsAdded.allBriefs.map(CreatorBrief::id))

                pushState(State(numProgressBars = adapterBinder.keysCount()))
            }
    }

    /**
     * Every emission of the current brief moves the active marker to that brief's id.
     */
    private fun observeCurrentBrief() {
        currentBriefProvider.dataObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { currentBrief ->
                adapterBinder.setCurrentlyActiveBrief(currentBrief.id)
            }
    }

    /**
     * withLatestFrom drops progress events that arrive before any current brief has been emitted.
     * The filter discards updates for a brief that is no longer current. Progress 0.375 becomes
     * 37, because toInt truncates.
     */
    private fun observeCurrentBriefProgress() {
        playbackEventDataProvider.dataObserver()
            .ofType(PlaybackProgressUpdate::class.java)
            .withLatestFrom(currentBriefProvider.dataObserver()) { event: PlaybackProgressUpdate, brief: CreatorBrief ->
                event to brief
            }
            .filter { (playbackProgressUpdate, currentBrief) ->
                playbackProgressUpdate.briefId == currentBrief.id
            }
            .directSubscribe { (playbackEvent) ->
                // progress is a fraction; the adapter takes a whole percentage
                adapterBinder.updateProgressForCurrentBrief(
                    (playbackEvent.progress * 100).toInt()
                )
            }
    }

    /**
     * Detaching the view also disposes the VIEW_DETACHED subscriptions.
     */
    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * The adapter is set before configureProgressBars, so the keys land in an adapter that is
     * already on the RecyclerView.
     */
    override fun attach(viewDelegate: CreatorBriefsPlayerOverlayProgressBarsViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setAdapter(adapterBinder.adapter)
        configureProgressBars()
        observeBriefsList()
        observeCurrentBrief()
    }

    /**
     * numProgressBars can be 0 for a creator with no briefs. The view raises the span to at least
     * 1.
     */
    data class State(val numProgressBars: Int) : PresenterState, ViewDelegateState
}
