/*
 * Builds the activity feed notification view delegate from the injected context, each time the
 * view delegate factory asks for one.
 */
package tv.twitch.android.shared.activityfeed.ui.notification

import android.content.Context

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ActivityFeedNotificationViewFactory @Inject constructor(
    private val context: Context
) : ViewDelegateFactory<ActivityFeedNotificationViewDelegate>() {
    override fun createViewDelegate(): ActivityFeedNotificationViewDelegate {
        return ActivityFeedNotificationViewDelegate(context)
    }
}
