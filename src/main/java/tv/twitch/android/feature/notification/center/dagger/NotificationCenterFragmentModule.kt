/*
 * Supplies the notification center fragment's dependencies: an adapter binder built from the
 * hosting activity, and the screen name string bound under the "screenName" qualifier.
 */
package tv.twitch.android.feature.notification.center.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.notification.center.view.NotificationCenterAdapterBinder

@Module
class NotificationCenterFragmentModule {
    @Provides
    fun provideNotificationCenterAdapterBinder(activity: FragmentActivity): NotificationCenterAdapterBinder {
        return NotificationCenterAdapterBinder.create(activity)
    }

    @Provides
    @Named(value = "screenName")
    fun provideScreenName(): String {
        // This value differs from the "notifications" page name that the tracker reports.
        return "notification_inbox"
    }
}
