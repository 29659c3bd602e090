/*
 * Reports app open and app background analytics events and passes the app open properties on to
 * branchAppOpenTracker. Referrer properties stored with addReferrerProperties feed every appOpen
 * until appBackground clears them. As a singleton, this stored value is shared by all callers.
 */
package tv.twitch.android.shared.navigation

import android.app.Activity
import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.branch.BranchAppOpenTracker
import tv.twitch.android.shared.preferences.UpgradeChecker
import tv.twitch.android.shared.referrer.ReferrerProperties
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.StringUtils

@Singleton
class ApplicationLifecycleTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val upgradeChecker: UpgradeChecker,
    private val branchAppOpenTracker: BranchAppOpenTracker,
    private val referrerPropertiesProvider: ReferrerPropertiesProvider,
) {

    companion object {
        private const val APP_BACKGROUND_EVENT = "app_background"
        private const val APP_OPEN_EVENT = "app_open"
        private const val FIRST_APP_OPEN_EVENT = "first_app_open"
        private const val REFERRER_LAUNCHER_KEY = "referrer_launcher"
        private const val REFERRER_URL_KEY = "referrer_url"
    }

    /**
     * Null until addReferrerProperties is called and again after each appBackground; while it is
     * null, appOpen asks referrerPropertiesProvider instead.
     */
    private var referrerProperties: ReferrerProperties? = null

    /**
     * Stores the given referrer properties for the next [appOpen] event.
     */
    fun addReferrerProperties(referrerProperties: ReferrerProperties) {
        this.referrerProperties = referrerProperties
    }

    fun appBackground() {
        analyticsTracker.trackEvent(APP_BACKGROUND_EVENT, analyticsTracker.appSessionProperties)
        referrerProperties = null
    }

    fun appOpen(activity: Activity) {
        // first_app_open is sent with trackEventImmediate ahead of app_open, and only when
        // upgradeChecker reports a fresh install.
        if (upgradeChecker.isFreshInstall) {
            analyticsTracker.trackEventImmediate(FIRST_APP_OPEN_EVENT)
        }
        // Stored referrer properties win over a provider lookup. medium and content come from the
        // tt_medium and tt_content query parameters only when a referrer URI exists; otherwise
        // those keys are left out.
        val eventProps = HashMap<String, Any?>()
        (referrerProperties ?: referrerPropertiesProvider.updateProperties(activity)).apply {
            eventProps[REFERRER_LAUNCHER_KEY] = referrerLauncher
            eventProps[REFERRER_URL_KEY] = referrerUrl
            referrerUri?.let { uri ->
                eventProps["medium"] = uri.getQueryParameter("tt_medium")
                eventProps["content"] = uri.getQueryParameter("tt_content")
            }
        }
        eventProps["install_source"] = activity.packageManager?.getInstallerPackageName(activity.packageName)
        // A null or empty ABI string is reported as unknown.
        eventProps["primary_abi"] = Build.CPU_ABI.takeIf { !StringUtils.isEmpty(it) } ?: "unknown"
        eventProps["secondary_abi"] = Build.CPU_ABI2.takeIf { !StringUtils.isEmpty(it) } ?: "unknown"
        eventProps["screen_density"] = activity.resources?.displayMetrics?.densityDpi
        eventProps["notification_id"] = activity.intent?.data?.getQueryParameter("tt_notification_id")
        analyticsTracker.trackEvent(APP_OPEN_EVENT, eventProps)
        // The same map, with every referrer key, goes to branchAppOpenTracker after the analytics
        // event.
        branchAppOpenTracker.trackAppOpen(eventProps)
    }
}
