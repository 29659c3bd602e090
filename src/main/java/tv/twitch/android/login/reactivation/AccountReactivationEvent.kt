/*
 * Defines the single view event the reactivation screen emits: a button click.
 */
package tv.twitch.android.login.reactivation

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class AccountReactivationEvent : ViewDelegateEvent {
    object ButtonClicked : AccountReactivationEvent()
}
