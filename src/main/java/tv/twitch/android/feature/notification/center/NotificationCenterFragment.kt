/*
 * Shows the notification list by inflating its layout and wrapping it in a view delegate that the
 * presenter drives. The presenter is registered for lifecycle events in onCreate, before
 * onCreateView attaches the delegate.
 */
package tv.twitch.android.feature.notification.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.notification.center.view.NotificationCenterPresenter
import tv.twitch.android.feature.notification.center.view.NotificationCenterViewDelegate

class NotificationCenterFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: NotificationCenterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notification_center, container, false)
        val notificationCenterViewDelegate = NotificationCenterViewDelegate(
            view,
        )
        // After this point the presenter renders into the new view, and each view recreation
        // attaches a fresh delegate.
        presenter.attachViewDelegate(notificationCenterViewDelegate)
        return view
    }
}
