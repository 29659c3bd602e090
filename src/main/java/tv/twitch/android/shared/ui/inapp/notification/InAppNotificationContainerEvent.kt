/*
 * Events the notification container reports once its slide-in or slide-out animation has finished.
 */
package tv.twitch.android.shared.ui.inapp.notification

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class InAppNotificationContainerEvent : ViewDelegateEvent {
    object ShowAnimationCompleted : InAppNotificationContainerEvent()
    object HideAnimationCompleted : InAppNotificationContainerEvent()
}
