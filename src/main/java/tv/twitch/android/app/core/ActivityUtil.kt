package tv.twitch.android.app.core

import android.app.Activity
import android.content.Context

object ActivityUtil {
    /** Whether the activity is null, finishing or destroyed, so nothing should be shown in it. */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean = context.isInvalid()
}
