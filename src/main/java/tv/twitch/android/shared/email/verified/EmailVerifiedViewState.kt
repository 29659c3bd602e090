/*
 * The single event the view emits, handled by both presenters.
 */
package tv.twitch.android.shared.email.verified

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class EmailVerifiedViewState : ViewDelegateEvent {
    object ActionButtonClicked : EmailVerifiedViewState()
}
