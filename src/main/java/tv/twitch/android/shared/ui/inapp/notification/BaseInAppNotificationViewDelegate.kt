package tv.twitch.android.shared.ui.inapp.notification

import android.content.Context
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate

/**
 * The content of one in-app notification, shown inside the container; it reports its clicks as
 * [InAppNotificationEvent]s.
 */
abstract class BaseInAppNotificationViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<InAppNotificationState, InAppNotificationEvent>(context, root)
