/*
 * Drives the feedback dialog. It builds the answer options once and renders one OptionCreated
 * state per option when a view attaches. It then records the option the user picks and, on submit,
 * sends that choice to the tracker before dismissing. View events arrive through viewEventObserver
 * and are routed by onViewEvent. selectedOption is the only mutable state and starts as null.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class CreatorHomeFeedTipsPanelFeedbackDialogPresenter @Inject constructor(
    dialogOptionsFactory: CreatorHomeFeedTipsPanelFeedbackDialogOptionsFactory,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val tracker: CreatorHomeFeedTipsPanelFeedbackDialogTracker,
) :
    RxPresenter<CreatorHomeFeedTipsPanelFeedbackDialogPresenter.State, CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data class OptionCreated(val optionLabel: String) : State()
        object OptionSelected : State()
    }

    private val dialogOptions: List<FeedbackDialogOption>
    private var selectedOption: FeedbackDialogOption? = null

    init {
        dialogOptions = dialogOptionsFactory.createDialogOptions()

        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { onViewEvent(it) }
    }

    override fun attach(viewDelegate: CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate) {
        super.attach(viewDelegate)

        // States are pushed in list order, one per option, so the Nth created option corresponds
        // to dialogOptions[N].
        dialogOptions.forEach { option -> pushState(State.OptionCreated(optionLabel = option.optionLabel)) }
    }

    private fun onViewEvent(viewEvent: CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate.ViewEvent) {
        when (viewEvent) {
            is CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate.ViewEvent.OptionSelected -> {
                onOptionSelected(viewEvent.optionIndex)
            }
            CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate.ViewEvent.Submit -> onSubmit()
            CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate.ViewEvent.Cancel -> onCancel()
        }
    }

    private fun onOptionSelected(index: Int) {
        // The index goes straight into dialogOptions, so it must lie between 0 and size minus one
        // (0..2 with three options) or this throws. A later selection replaces an earlier one.
        selectedOption = dialogOptions[index]
        pushState(State.OptionSelected)
    }

    private fun onSubmit() {
        // With no selection, trackingValue is null and the tracker records nothing, but the dialog
        // still closes.
        tracker.trackFeedbackResponse(selectedOption?.trackingValue)
        dialogDismissDelegate.dismiss()
    }

    private fun onCancel() {
        dialogDismissDelegate.dismiss()
    }
}
