package tv.twitch.android.shared.ui.inapp.notification

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher

/**
 * One app-wide channel: a screen pushes a [MainActivityInAppNotification] and the main activity's
 * [InAppNotificationPresenter] shows it.
 */
@Singleton
class MainActivityInAppNotificationDispatcher @Inject constructor() :
    IEventDispatcher<MainActivityInAppNotification> by EventDispatcher()
