/*
 * Drives one theatre bottom sheet from coordinator requests. From construction onward, hide and
 * show requests become BottomSheetViewModel states, which go to a state stream and are then
 * applied to the attached sheet delegate. Once attachBottomSheetViewDelegate supplies the sheet,
 * its state changes feed back in two ways: a drag-lock event goes out through the event updater,
 * and reaching state 4 pushes Hidden to the stream. Requests that arrive before a delegate is
 * attached still update the stream, but nothing is shown until then.
 */
package tv.twitch.android.feature.theatre.refactor

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.theatre.data.pub.model.BottomSheetViewModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class TheatreCoordinatorBottomSheetPresenter @Inject constructor(
    private val theatreCoordinatorRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val theatreCoordinatorEventUpdater: DataUpdater<TheatreCoordinatorEvent>
) : BasePresenter(), BackPressListener {

    /**
     * Holds the latest view model for outside observers. Both coordinator requests and the sheet
     * reporting state 4 update it.
     */
    private val bottomSheetViewModelObserver = StateObserver<BottomSheetViewModel>()

    /**
     * Stays null until attachBottomSheetViewDelegate runs, so every use goes through a safe call
     * and does nothing before attach.
     */
    private var bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate? = null

    init {
        observeTheatreCoordinatorBottomSheetRequests()
    }

    private fun observeTheatreCoordinatorBottomSheetRequests() {
        theatreCoordinatorRequestProvider
            .dataObserver()
            .directSubscribe { request ->
                when (request) {
                    is TheatreCoordinatorRequest.HideBottomSheetRequested -> {
                        renderViewModel(BottomSheetViewModel.Hidden)
                    }
                    is TheatreCoordinatorRequest.ShowBottomSheetRequested -> {
                        renderViewModel(BottomSheetViewModel.Visible(request.fullScreen, request.viewDelegate))
                    }
                    else -> {}
                }
            }
    }

    private fun renderViewModel(viewModel: BottomSheetViewModel) {
        // The state is pushed before the view is touched, so observers see the change even while
        // no delegate is attached.
        bottomSheetViewModelObserver.pushState(viewModel)

        if (viewModel is BottomSheetViewModel.Hidden) {
            bottomSheetViewDelegate?.hide()
        } else if (viewModel is BottomSheetViewModel.Visible) {
            // The fullScreen flag of the show request picks which show call the delegate receives.
            if (viewModel.isFullscreen) {
                bottomSheetViewDelegate?.showFullScreen(viewModel.viewDelegate)
            } else {
                bottomSheetViewDelegate?.show(viewModel.viewDelegate)
            }
        }
    }

    private fun updateTheatreGestureLocks(viewDelegate: BottomSheetBehaviorViewDelegate) {
        // Drag locking is requested for every sheet state except 4; a change to state 4 sends
        // DragLockChangeRequested(false). This subscription is disposed when the view detaches.
        viewDelegate.eventObserver()
            .ofType(BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
                theatreCoordinatorEventUpdater.pushUpdate(TheatreCoordinatorEvent.DragLockChangeRequested(event.newState != 4))
            }
    }

    fun attachBottomSheetViewDelegate(viewDelegate: BottomSheetBehaviorViewDelegate) {
        bottomSheetViewDelegate = viewDelegate
        updateTheatreGestureLocks(viewDelegate)
        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged -> {
                    // Only pushes Hidden to the stream, without calling hide, so the stream also
                    // records Hidden when the sheet itself reports state 4 and not only on a hide
                    // request.
                    if (event.newState == 4) {
                        bottomSheetViewModelObserver.pushState(BottomSheetViewModel.Hidden)
                    }
                }
                else -> {
                }
            }
        }
    }

    fun bottomSheetViewModelObserver(): Flowable<BottomSheetViewModel> = bottomSheetViewModelObserver.stateObserver()

    override fun onBackPressed(): Boolean {
        // Returns false when no delegate is attached; otherwise the delegate decides whether the
        // press was consumed.
        return bottomSheetViewDelegate?.handleBackPress() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()

        bottomSheetViewDelegate?.clearViews()
    }

}
