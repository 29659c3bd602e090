package tv.twitch.android.shared.ui.inapp.notification

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

/**
 * An [tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent] that will be reported from the notification specific content being displayed.
 */
sealed class InAppNotificationEvent : ViewDelegateEvent {
    /**
     * Triggered when the action button on the in app notification is clicked.
     */
    object ActionButtonClicked : InAppNotificationEvent()
}
