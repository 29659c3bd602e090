/*
 * Shows a debug notification when onActive is called and cancels it on onInactive, but only in
 * debug builds; in other builds both calls do nothing. The debug flag is read once when the object
 * is built, and PushNotificationUtil does the actual posting and cancelling.
 */
package tv.twitch.android.shared.notifications.impl

import android.content.Context
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.notifications.pub.IDebugNotificationManager
import javax.inject.Inject

class DebugNotificationManager @Inject constructor(
    private val pushNotificationUtil: PushNotificationUtil,
    private val context: Context,
    buildConfigUtil: BuildConfigUtil
) : IDebugNotificationManager {

    private val isDebug: Boolean = buildConfigUtil.isDebugConfigEnabled

    private fun updateDebugNotificationVisibility(visible: Boolean) {
        // A false isDebug returns before PushNotificationUtil is touched, so non-debug builds
        // never show or cancel this notification.
        if (!isDebug) {
            return
        }

        if (visible) {
            pushNotificationUtil.createAndShowDebugNotification(context)
        } else {
            pushNotificationUtil.cancelDebugNotification(context)
        }
    }

    override fun onActive() {
        updateDebugNotificationVisibility(true)
    }

    override fun onInactive() {
        updateDebugNotificationVisibility(false)
    }
}
