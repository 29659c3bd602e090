package tv.twitch.android.feature.expandable.ads

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import javax.inject.Inject

/**
 * Picks a browser package that can host Custom Tabs, or null if none can.
 */
class CustomTabHelper @Inject constructor() {
    fun getCustomTabsPackage(context: Context): String? {
        val packageManager = context.packageManager

        // Generic VIEW intent for web links
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        // Get all apps that can handle VIEW intents
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)

        // Get apps that support Chrome Custom Tabs
        val customTabsPackageList = mutableListOf<ResolveInfo>()
        // An app counts only if it both handles web links and exposes the Custom Tabs service.
        resolvedActivityList.forEach { info ->
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)

            // Check if this package also resolves the Custom Tabs service.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                customTabsPackageList.add(info)
            }
        }

        // Get all packages that were found.
        val packageNames = customTabsPackageList.map { it.activityInfo.packageName }

        // Prefer Chrome if it supports Custom Tabs.
        var packageName =
            packageNames.firstOrNull { it == DEFAULT_CHROME_PACKAGE }

        // If Chrome is not a Custom Tabs provider,
        // select the first one in the list.
        if (packageName == null) {
            // Falls back to whichever provider the package manager listed first; returns null when
            // the list is empty.
            packageName = customTabsPackageList.firstOrNull()?.activityInfo?.packageName
        }

        return packageName
    }

    companion object {
        private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
        private const val DEFAULT_CHROME_PACKAGE = "com.android.chrome"
    }
}
