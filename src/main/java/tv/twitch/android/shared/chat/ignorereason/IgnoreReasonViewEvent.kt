/*
 * Events the dialog view sends to the presenter: an option pick, a confirmation carrying the state
 * and chosen reason, or a cancel.
 */
package tv.twitch.android.shared.chat.ignorereason

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class IgnoreReasonViewEvent : ViewDelegateEvent {
    object OnOptionSelected : IgnoreReasonViewEvent()
    data class OnOptionConfirmed(val state: IgnoreReasonState.Initialized, val result: Result) :
        IgnoreReasonViewEvent()

    object OnCancel : IgnoreReasonViewEvent()

    enum class Result { Spam, Harassment, Other }
}
