/*
 * Adds a debug entry for starting multi-option prediction events, but only when the injected
 * predictions provider is the debug implementation; otherwise it shows a debug toast. Each time
 * the registered feature's lambda runs, it inflates a new view delegate into the bottom sheet's
 * content view, attaches this presenter to it, shows the sheet and subscribes to its click events.
 * A start click turns the two typed durations into seconds and passes them to the provider. A back
 * press closes the sheet only while it is expanded.
 */
package tv.twitch.android.shared.community.points.debug

import android.view.ViewGroup
import dagger.Lazy
import javax.inject.Inject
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
import okhttp3.internal.toLongOrDefault

class MultiOptionPredictionsDebugPresenter @Inject constructor(
    private val viewDelegateFactory: MultiOptionPredictionsDebugViewDelegate.Factory,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugContainer: IChatDebugContainer,
    private val predictionsProvider: IPredictionsProvider,
    private val toastUtil: Lazy<ToastUtil>,
) : RxPresenter<MultiOptionPredictionsDebugPresenter.State, MultiOptionPredictionsDebugViewDelegate>(),
    BackPressListener {

    /**
     * The provider type check happens only once, when this is called, so the feature is either
     * registered or the toast is shown, never both.
     */
    fun maybeAttachViewFactory() {
        if (predictionsProvider is PredictionsDebugProvider) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(
                    "Multi-Option Predictions",
                    R.id.multi_option_predictions_debug_view,
                    {
                        // Every run of this lambda builds a new delegate and a new subscription
                        // rather than reusing an earlier one.
                        viewDelegateFactory.create(bottomSheetViewDelegate.contentView as ViewGroup).apply {
                            attach(this)
                            bottomSheetViewDelegate.show(this)
                            directSubscribe(eventObserver()) { event ->
                                when (event) {
                                    is MultiOptionPredictionsDebugViewDelegate.ViewEvent.StartClicked -> {
                                        // Each input string is parsed to a Long, and any text that
                                        // fails to parse falls back to 10, so "25" gives 25
                                        // seconds while "" or "abc" gives 10.
                                        predictionsProvider.startPredictionEvent(
                                            event.numEventSeconds.toLongOrDefault(10L),
                                            event.numLockedSeconds.toLongOrDefault(10L),
                                            true,
                                        )
                                    }
                                }
                            }
                        }
                    },
                ),
            )
        } else {
            toastUtil.get().showDebugToast(
                "Issue with Multi Options Predictions Debug Menu, restart chat to fix"
            )
        }
    }

    /**
     * Returning true consumes the back press only when the sheet was expanded and is now hidden;
     * false lets other listeners handle it.
     */
    override fun onBackPressed(): Boolean =
        if (bottomSheetViewDelegate.isExpanded) {
            bottomSheetViewDelegate.hide()
            true
        } else {
            false
        }

    /**
     * Carries no data and exists only to satisfy the presenter and view delegate type parameters.
     */
    class State : PresenterState, ViewDelegateState
}
