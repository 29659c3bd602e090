/*
 * Lifecycle states of the notification container, used by both presenter and view; only Showing
 * carries the notification to display.
 */
package tv.twitch.android.shared.ui.inapp.notification

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class InAppNotificationContainerState : PresenterState, ViewDelegateState {
    object Hidden : InAppNotificationContainerState()
    class Showing(val notification: InAppNotificationPresenter.NotificationHolder) : InAppNotificationContainerState()
    object Hiding : InAppNotificationContainerState()
}
