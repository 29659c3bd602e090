/*
 * Translates message input drawer presenter events into chat drawers presenter events wrapped as a
 * Maybe. A delete request passes through, and a selected emote becomes a request to insert its
 * code. Hide-picker and keyboard-focus events yield null instead of an event before toMaybe is
 * applied.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import io.reactivex.MaybeSource
import tv.twitch.android.util.toMaybe

internal object PresenterEventMapper :
    (MessageInputDrawerPresenter.PresenterEvent) -> MaybeSource<out ChatDrawersPresenter.PresenterEvent> {
    override fun invoke(
        event: MessageInputDrawerPresenter.PresenterEvent
    ): MaybeSource<out ChatDrawersPresenter.PresenterEvent> =
        when (event) {
            is MessageInputDrawerPresenter.PresenterEvent.DeleteTextRequested ->
                ChatDrawersPresenter.PresenterEvent.DeleteTextRequested
            is MessageInputDrawerPresenter.PresenterEvent.EmoteSelected ->
                ChatDrawersPresenter.PresenterEvent.InsertTextRequested(event.input.code)
            is MessageInputDrawerPresenter.PresenterEvent.HideEmotePickerWidgetRequested,
            is MessageInputDrawerPresenter.PresenterEvent.OpenKeyboardAndFocus -> null
        }.toMaybe()

}
