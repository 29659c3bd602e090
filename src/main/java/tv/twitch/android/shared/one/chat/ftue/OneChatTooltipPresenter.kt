/*
 * Turns the current FTUE step and chat's horizontal position into tooltip content and placement.
 * bindTooltip pushes a State. The init subscription pairs each state with the attached
 * TooltipViewDelegate, maps it through getTooltipState and renders the result. Steps without a
 * tooltip render nothing, so the view keeps whatever it last showed.
 */
package tv.twitch.android.shared.one.chat.ftue

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.OneChatFtueStep
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.shared.ui.elements.popup.TooltipPosition
import tv.twitch.android.shared.ui.elements.popup.TooltipViewDelegate

class OneChatTooltipPresenter @Inject constructor() :
    RxPresenter<OneChatTooltipPresenter.State, TooltipViewDelegate>() {

    init {
        // distinctUntilChanged drops a pair equal to the previous one, so pushing the same step
        // and position again to the same view does not re-render.
        viewAndStateObserver().distinctUntilChanged().directSubscribe { (tooltip, state) ->
            val tooltipState = getTooltipState(state.step, state.horizontalPosition)
            // A null state comes from NotStarted and FtueComplete, and this code sends the view no
            // hide call.
            if (tooltipState != null) tooltip.render(tooltipState)
        }
    }

    private fun getTooltipState(
        step: OneChatFtueStep,
        horizontalPosition: OneChatHorizontalPosition
    ): TooltipViewDelegate.State? {
        // The when is an expression over OneChatFtueStep, so it must cover every step, and adding
        // a step requires a branch here.
        return when (step) {
            OneChatFtueStep.ChatModeExplanation -> {
                val text = StringResource.fromStringId(R.string.one_chat_ftue_chat_mode_explanation)
                val ctaText =
                    StringResource.fromStringId(R.string.one_chat_ftue_chat_mode_explanation_customize_cta)

                // This is the only step whose tooltip carries a call-to-action text.
                TooltipViewDelegate.State(
                    TooltipPosition.ABOVE, text, cta = ctaText
                )
            }
            OneChatFtueStep.TapToExpandChat -> {
                val text = StringResource.fromStringId(R.string.one_chat_ftue_tap_to_expand_chat)
                // Position mirrors chat's side: chat on the Left gives TooltipPosition.RIGHT, and
                // chat on the Right gives LEFT.
                val position = when (horizontalPosition) {
                    OneChatHorizontalPosition.Left -> TooltipPosition.RIGHT
                    OneChatHorizontalPosition.Right -> TooltipPosition.LEFT
                }

                TooltipViewDelegate.State(
                    position, text
                )
            }
            OneChatFtueStep.TapToCloseChat -> {
                val text = StringResource.fromStringId(R.string.one_chat_ftue_tap_to_close_chat)
                TooltipViewDelegate.State(
                    TooltipPosition.ABOVE, text
                )
            }
            OneChatFtueStep.DragAndDropPrompt -> {
                val text = StringResource.fromStringId(R.string.one_chat_ftue_drag_and_drop_prompt)
                TooltipViewDelegate.State(
                    TooltipPosition.ABOVE, text
                )
            }
            OneChatFtueStep.DragAndDropDuring -> {
                val text = StringResource.fromStringId(R.string.one_chat_ftue_drag_and_drop_during)
                // This is the only step with a null position, where every other step names a side.
                TooltipViewDelegate.State(
                    position = null, message = text
                )
            }
            OneChatFtueStep.NotStarted, OneChatFtueStep.FtueComplete -> null
        }
    }

    /**
     * A data class, so equal step and position compare equal for the distinctUntilChanged check.
     */
    data class State(
        val step: OneChatFtueStep,
        val horizontalPosition: OneChatHorizontalPosition
    ) : PresenterState

    /**
     * The only way state enters this presenter; each call replaces the previous step and position.
     */
    fun bindTooltip(step: OneChatFtueStep, horizontalPosition: OneChatHorizontalPosition) {
        pushState(State(step, horizontalPosition))
    }
}
