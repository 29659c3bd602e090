package tv.twitch.android.app.consumer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.rxutil.AppStopDisposablesHelper
import tv.twitch.android.shared.analytics.memory.RamUsageCollector
import tv.twitch.android.shared.navigation.ApplicationLifecycleTracker

/**
 * Follows the app between foreground and background by counting its started activities: the first
 * start that does not follow a configuration change opens a session (app_open), the last stop that
 * is not a configuration change closes it
 * (app_background) and disposes the subscriptions that live until the app stops.
 */
@Singleton
class ApplicationLifecycleController @Inject constructor(
    private val applicationLifecycleTracker: ApplicationLifecycleTracker,
    private val appStopDisposablesHelper: AppStopDisposablesHelper,
    private val ramUsageCollector: RamUsageCollector
) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    private var stoppedForConfigurationChange = false

    val isAppInForeground: Boolean
        get() = startedActivities > 0

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        val restartedAfterConfigurationChange = stoppedForConfigurationChange
        stoppedForConfigurationChange = false
        if (startedActivities == 1 && !restartedAfterConfigurationChange) {
            applicationLifecycleTracker.appOpen(activity)
            ramUsageCollector.onAppInForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        stoppedForConfigurationChange = startedActivities == 0 && activity.isChangingConfigurations
        if (startedActivities == 0 && !activity.isChangingConfigurations) {
            applicationLifecycleTracker.appBackground()
            ramUsageCollector.onAppInBackground()
            appStopDisposablesHelper.disposeAll()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
