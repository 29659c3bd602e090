package tv.twitch.android.shared.ui.inapp.notification

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * The state a notification's own content renders.
 */
interface InAppNotificationState : ViewDelegateState
