package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.home.feed.tips.panel.databinding.CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding

/**
 * Shows a feedback dialog made of a radio group plus submit and cancel buttons, and forwards each
 * tap to the presenter as a ViewEvent.
 */
class CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate(
    inflater: LayoutInflater,
    private val binding: CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding,
) : RxViewDelegate<CreatorHomeFeedTipsPanelFeedbackDialogPresenter.State,
    CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate.ViewEvent>(inflater.context, binding.root) {

    // View events for to be handled by the Presenter
    sealed class ViewEvent : ViewDelegateEvent {
        /** Option at option index has been selected */
        data class OptionSelected(val optionIndex: Int) : ViewEvent()

        /** Submit button tapped */
        object Submit : ViewEvent()

        /** Cancel button tapped */
        object Cancel : ViewEvent()
    }

    private val submitButton = binding.submitButton
    private val cancelButton = binding.cancelButton
    private val radioGroup = binding.radioGroup

    init {
        // Submit stays disabled until the presenter renders OptionSelected, so a submit cannot
        // arrive before any option has been chosen.
        submitButton.isEnabled = false

        submitButton.setOnClickListener {
            pushEvent(ViewEvent.Submit)
        }

        cancelButton.setOnClickListener {
            pushEvent(ViewEvent.Cancel)
        }

        // The second lambda argument is the checked button's index as reported by the radio
        // group, and it is forwarded unchanged as optionIndex.
        radioGroup.onCheckedChangeListener = { checkedRadioIndex, radioButtonIndex ->
            pushEvent(ViewEvent.OptionSelected(radioButtonIndex))
        }
    }

    /**
     * Options are appended one by one as OptionCreated states arrive, so their order in the group
     * follows the order in which the presenter emits them.
     */
    override fun render(state: CreatorHomeFeedTipsPanelFeedbackDialogPresenter.State) {
        when (state) {
            is CreatorHomeFeedTipsPanelFeedbackDialogPresenter.State.OptionCreated -> {
                radioGroup.addOption(state.optionLabel)
            }

            CreatorHomeFeedTipsPanelFeedbackDialogPresenter.State.OptionSelected -> {
                // Nothing here disables it again, so once enabled it stays enabled for the life of
                // this view.
                submitButton.isEnabled = true
            }
        }
    }
}
