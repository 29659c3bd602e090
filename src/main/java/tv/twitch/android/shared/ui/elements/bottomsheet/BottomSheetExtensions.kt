/*
 * Shows a view delegate from a factory in a bottom sheet, driven by a presenter. Each public
 * overload subscribes to the factory's attach states: an inflated delegate is shown in the sheet,
 * either normally or full screen, and a detached state hides the sheet. Both overloads then call
 * the private helper. It adds a second subscription that runs the optional callback and detaches
 * the factory when the sheet reports a collapsed state. The two overloads differ only in whether
 * the full-screen choice is a fixed flag or follows a Flowable.
 */
package tv.twitch.android.shared.ui.elements.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

/**
 * Add the bottom sheet behavior view-delegate to the subscription list for a factory-managed view.
 *
 * The view factory will be detached after the bottom sheet is collapsed and `onBottomSheetHidden` invoked.
 */
fun <VD: BaseViewDelegate> BasePresenter.registerBottomSheetWithViewDelegateFactory(
    viewFactory: ViewDelegateFactory<VD>,
    bottomSheet: BottomSheetBehaviorViewDelegate,
    showFullScreen: Boolean = false,
    onBottomSheetHidden: (() -> Unit)? = null
) {
    // Only Inflated and Detached act on the sheet, and UnInflated is ignored.
    viewFactory.viewAttachObserver().directSubscribe {
        when (it) {
            is ViewDelegateFactory.ViewAttachState.UnInflated -> {}
            is ViewDelegateFactory.ViewAttachState.Inflated -> {
                if (showFullScreen) {
                    bottomSheet.showFullScreen(it.viewDelegate)
                } else {
                    bottomSheet.show(it.viewDelegate)
                }
            }
            is ViewDelegateFactory.ViewAttachState.Detached -> bottomSheet.hide()
        }
    }

    // Collapsing the sheet by gesture reaches the factory only through this second subscription.
    detachViewFactoryOnCollapsedBottomSheet(bottomSheet, viewFactory, onBottomSheetHidden)
}

/**
 * Add the bottom sheet behavior view-delegate to the subscription list for a factory-managed view.
 *
 * The view factory will be detached after the bottom sheet is collapsed and `onBottomSheetHidden` invoked.
 */
fun <VD: BaseViewDelegate> BasePresenter.registerBottomSheetWithViewDelegateFactory(
    viewFactory: ViewDelegateFactory<VD>,
    bottomSheet: BottomSheetBehaviorViewDelegate,
    showFullScreenObservable: Flowable<Boolean>,
    onBottomSheetHidden: (() -> Unit)? = null
) {
    // switchMap drops the previous inner Flowable on each new attach state, so full-screen values
    // that belonged to an earlier Inflated state stop arriving.
    viewFactory.viewAttachObserver()
        .switchMap {
            when (it) {
                is ViewDelegateFactory.ViewAttachState.UnInflated -> {
                    // The false is only a filler, because the subscriber ignores it for
                    // UnInflated.
                    Flowable.just(Pair(it, false))
                }
                is ViewDelegateFactory.ViewAttachState.Inflated -> {
                    // Each emission re-shows the same delegate. For example, emitting true and
                    // then false calls showFullScreen and then show.
                    showFullScreenObservable.map { show ->
                        Pair(it, show)
                    }
                }
                is ViewDelegateFactory.ViewAttachState.Detached -> {
                    // Here false is again filler, since Detached only hides the sheet.
                    Flowable.just(Pair(it, false))
                }
            }
        }.directSubscribe { (attachState, showFullScreen) ->
            when (attachState) {
                is ViewDelegateFactory.ViewAttachState.UnInflated -> {}
                is ViewDelegateFactory.ViewAttachState.Inflated -> {
                    if (showFullScreen) {
                        bottomSheet.showFullScreen(attachState.viewDelegate)
                    } else {
                        bottomSheet.show(attachState.viewDelegate)
                    }
                }
                is ViewDelegateFactory.ViewAttachState.Detached -> bottomSheet.hide()
            }
        }

    detachViewFactoryOnCollapsedBottomSheet(bottomSheet, viewFactory, onBottomSheetHidden)
}

private fun <VD : BaseViewDelegate> BasePresenter.detachViewFactoryOnCollapsedBottomSheet(
    bottomSheet: BottomSheetBehaviorViewDelegate,
    viewFactory: ViewDelegateFactory<VD>,
    onBottomSheetHidden: (() -> Unit)?
) {
    bottomSheet.eventObserver()
        .ofType(BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged::class.java)
        .directSubscribe {
            // Every other state change, including expanded or dragging, is ignored.
            if (it.newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // The callback runs before the factory is detached.
                onBottomSheetHidden?.invoke()
                viewFactory.detach()
            }
        }
}
