/*
 * Shows at most one landscape chat-mode popup at a time: a "try later" tooltip, or a snackbar
 * whose button asks for the next chat mode. render picks the branch for the state, and each branch
 * first hides or dismisses the other popup. The tooltip is built once and hidden. A new snackbar
 * is made for each ChatModeSnackbar state and kept in a nullable field. Snackbar clicks and
 * tooltip events leave through one merged stream.
 */
package tv.twitch.android.shared.one.chat.popup

import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarBase
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.shared.ui.elements.popup.TooltipPosition
import tv.twitch.android.shared.ui.elements.popup.TooltipViewDelegate

class ChatModePopupViewDelegate(private val container: ViewDelegateContainer) :
    RxViewDelegate<ChatModePopupViewDelegate.State, ChatModePopupViewDelegate.Event>(container.viewGroup) {
    sealed class State : ViewDelegateState {
        object Hidden : State()

        object TryOneChatLaterTooltip : State()
        data class ChatModeSnackbar(val title: StringResource, val currentChatMode: LandscapeChatMode) : State()
    }

    sealed class Event : ViewDelegateEvent {
        data class NextModeClicked(val currentChatMode: LandscapeChatMode) : Event()
        object TooltipDismissed : Event()
    }

    private val tooltip: TooltipViewDelegate = TooltipViewDelegate(
        ContextThemeWrapper(context, tv.twitch.android.core.resources.R.style.Theme_Twitch).apply {
            // Always render the tooltip with the light (non-night) configuration
            val configuration = Configuration().apply {
                uiMode = Configuration.UI_MODE_NIGHT_NO
            }
            // The override must be applied before anything reads this wrapper's resources, so it
            // runs inside apply, before the tooltip is built.
            applyOverrideConfiguration(configuration)
        }
    )
        .apply {
            setVisible(false)
            // Attaches to the same container that the snackbar uses as its parent view.
            removeFromParentAndAddTo(container.viewGroup)
            // The text and position are rendered only once here, so later states only toggle
            // visibility.
            render(
                TooltipViewDelegate.State(
                    TooltipPosition.ABOVE,
                    StringResource.fromStringId(R.string.one_chat_ftue_try_later),
                    true
                )
            )
        }
    private var snackbar: SnackbarBase? = null

    override fun eventObserver(): Flowable<Event> {
        // Every tooltip event, whatever its payload, becomes TooltipDismissed and is merged with
        // events this delegate pushes, such as NextModeClicked.
        return Flowable.merge(
            super.eventObserver(),
            tooltip.eventObserver().map { Event.TooltipDismissed }
        )
    }

    private fun hideAllPopups() {
        snackbar?.dismiss()
        tooltip.setVisible(false)
    }

    private fun showChatModeSnackbar(state: State.ChatModeSnackbar) {
        tooltip.setVisible(false)
        // The old snackbar is dismissed before its reference is replaced, so it is not left
        // showing without a handle.
        snackbar?.dismiss()
        // The button captures state.currentChatMode, so a click reports the mode from the state
        // that built this snackbar, even if a later state arrived.
        val newSnackbar = SnackbarBase(
            context = context,
            parentView = container.viewGroup,
            titleText = state.title.getString(context),
            cta = SnackbarCTA.Button(
                DismissibleDialogButton(
                    buttonText = StringResource.fromStringId(R.string.one_chat_next_mode).getString(context),
                    onClickListener = {
                        pushEvent(Event.NextModeClicked(state.currentChatMode))
                    }
                )
            ),
            duration = SnackbarDuration.Long
        )
        this.snackbar = newSnackbar
        newSnackbar.show()
    }

    private fun showTooltip() {
        snackbar?.dismiss()
        tooltip.setVisible(true)
    }

    override fun render(state: State) {
        // This when covers every subtype of the sealed State, so a new state needs a branch here.
        when (state) {
            is State.Hidden -> hideAllPopups()
            is State.ChatModeSnackbar -> showChatModeSnackbar(state)
            State.TryOneChatLaterTooltip -> showTooltip()
        }
    }
}
