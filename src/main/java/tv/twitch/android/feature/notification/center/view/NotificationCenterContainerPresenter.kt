/*
 * Presenter for the notification center container that answers a settings tap by logging it and
 * then opening the notification settings screen.
 */
package tv.twitch.android.feature.notification.center.view

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.notification.center.analytics.NotificationCenterTracker
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.SettingsRouter

class NotificationCenterContainerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val tracker: NotificationCenterTracker,
    private val settingsRouter: SettingsRouter
) : BasePresenter() {

    /**
     * Tracks the click first, then asks the router to show the Notifications settings destination
     * from the injected activity; no state is kept, so each call repeats both steps.
     */
    fun showNotificationSettings() {
        tracker.trackSettingsClicked()
        settingsRouter.showSettings(activity, SettingsDestination.Notifications)
    }
}
