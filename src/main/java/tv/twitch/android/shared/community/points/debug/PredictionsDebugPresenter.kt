/*
 * Registers a predictions debug feature with the chat debug container, but only when the injected
 * predictions provider is the debug implementation; otherwise it shows a debug toast. When the
 * feature's lambda runs, it builds a view delegate inside the bottom sheet, attaches and shows it,
 * then routes the delegate's events to the debug provider's start, external vote and
 * terms-of-service reset calls. Back presses close the sheet while it is expanded.
 */
package tv.twitch.android.shared.community.points.debug

import android.view.ViewGroup
import dagger.Lazy
import javax.inject.Inject
import okhttp3.internal.toLongOrDefault
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.community.points.data.IPredictionsProvider
import tv.twitch.android.shared.community.points.data.PredictionsDebugProvider
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.ToastUtil

// A presenter that adds a predictions entry to the chat debug container for taking action on
// the predictions.
class PredictionsDebugPresenter @Inject constructor(
    private val viewDelegateFactory: PredictionDebugViewDelegate.Factory,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugContainer: IChatDebugContainer,
    private val predictionsProvider: IPredictionsProvider,
    private val toastUtil: Lazy<ToastUtil>
) :
    RxPresenter<PredictionsDebugPresenter.State, PredictionDebugViewDelegate>(),
    BackPressListener {
    /**
     * Nothing is registered when the provider is any other implementation, so the debug menu stays
     * unavailable in that case.
     */
    fun maybeAttachViewFactory() {
        // Without the debug provider the menu cannot work, so only a debug toast is shown.
        if (predictionsProvider is PredictionsDebugProvider) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(
                    "Predictions",
                    R.id.predictions_debug_view,
                    {
                        // Each run of this lambda creates a new view delegate in the bottom
                        // sheet's content view, which must be a ViewGroup or the cast throws.
                        viewDelegateFactory.create(bottomSheetViewDelegate.contentView as ViewGroup)
                            .apply {
                                // Attaching binds this delegate to the presenter before the sheet
                                // displays it.
                                attach(this)
                                bottomSheetViewDelegate.show(this)
                                // The provider casts below cannot fail, because this lambda only
                                // exists in the debug-provider branch. Unparseable text falls back
                                // to 10: "abc" seconds gives 10L, and "abc" or an overflowing
                                // "99999999999" vote amount gives 10, since toIntOrNull returns
                                // null for both.
                                directSubscribe(eventObserver(), onNext = { event ->
                                    when (event) {
                                        is PredictionDebugViewDelegate.ViewEvent.StartClicked -> (predictionsProvider as PredictionsDebugProvider).startPredictionEvent(
                                            event.numEventSeconds.toLongOrDefault(10L),
                                            event.numLockedSeconds.toLongOrDefault(10L),
                                        )
                                        is PredictionDebugViewDelegate.ViewEvent.ExternalVoteClickedYes -> {
                                            (predictionsProvider as PredictionsDebugProvider).makeOtherUserPrediction(
                                                event.amountToVote.toIntOrNull() ?: 10,
                                                "firstOutcomeID"
                                            )
                                        }
                                        is PredictionDebugViewDelegate.ViewEvent.ExternalVoteClickedNo -> {
                                            (predictionsProvider as PredictionsDebugProvider).makeOtherUserPrediction(
                                                event.amountToVote.toIntOrNull() ?: 10,
                                                "secondOutcomeID"
                                            )
                                        }
                                        // This event is an object, so it is matched by equality
                                        // rather than with an is check.
                                        PredictionDebugViewDelegate.ViewEvent.ResetPredictionsTOSClicked -> {
                                            (predictionsProvider as PredictionsDebugProvider).startWithRejectedTOS()
                                        }
                                    }
                                })
                            }
                    }
                )
            )
        } else {
            // Lazy defers creating ToastUtil until this failure path actually needs it.
            toastUtil.get()
                .showDebugToast("Issue with Predictions Debug Menu, restart chat to fix")
        }
    }

    /**
     * Returns true to consume the back press only when it closed an expanded sheet; otherwise the
     * press is left for other listeners.
     */
    override fun onBackPressed(): Boolean {
        if (bottomSheetViewDelegate.isExpanded) {
            bottomSheetViewDelegate.hide()
            return true
        }

        return false
    }

    /**
     * Carries no data and only satisfies the presenter's state type parameters.
     */
    class State : PresenterState, ViewDelegateState
}
