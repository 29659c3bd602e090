/*
 * Builds and sends update-prompt analytics events through the injected AnalyticsTracker. Every
 * tracking method sends one event named "update_prompt" whose "update_prompt_action" value tells
 * which install or download step happened. Each event also carries the raw version code and a
 * readable version string that getTargetAppVersion derives from it. Events differ in their extra
 * fields, such as install status, dismiss count or download code. The methods share no state and
 * may be called in any order.
 */
package tv.twitch.android.feature.update

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

/**
 * Util to log in-app update prompt analytics.
 */
class UpdatePromptTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {

    companion object {

        /**
         * Turns a numeric version code into a "major.minor.patch" string, or returns null when the
         * code is null or its decoded major version is below 8, so callers can put the result
         * straight into an event map. For example, 9005123 gives buildVersion 900512, patch 12,
         * minor 5 and major 9, so the result is "9.5.12"; 7005123 decodes to major 7 and returns
         * null.
         */
        fun getTargetAppVersion(appVersionCode: Int?): String? {
            // Version name is in the format
            // major_version.minor_version.patch_version.build_version

            if (appVersionCode == null) {
                return null
            }

            // Integer division drops the lowest digit, and the returned string has no build part
            // even though the format comment lists one.
            val buildVersion = appVersionCode / 10
            val patchVersion = buildVersion % 100
            val minorVersion = (buildVersion / 100) % 100
            // Only one digit is taken for the major version, the sixth digit of buildVersion; the
            // modulo discards any higher digits, and the digit between minor and major is never
            // read.
            val majorVersion = (buildVersion / 100000) % 10

            // Do not log malformed target versions
            if (majorVersion < 8) {
                // Negative version codes also return null here, because integer division keeps the
                // sign and major comes out below 8.
                return null
            }
            return "$majorVersion.$minorVersion.$patchVersion"
        }
    }

    // Install actions
    fun trackInstallStatusUpdated(
        appVersionCode: Int,
        installStatusCode: Int,
        isInitialInstallStatusCode: Boolean
    ) {
        // Only this method and trackDownloadImpression take a non-null code, so their
        // target_app_version_code is never null; target_app_version can still be null when the
        // code's major digit is below 8.
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "install_status_updated",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "install_status_code" to installStatusCode,
                "is_initial_install_status_code" to isInitialInstallStatusCode
            )
        )
    }

    /**
     * With a null code, both target_app_version and target_app_version_code are sent as null
     * entries in the map.
     */
    fun trackInstallTap(appVersionCode: Int?, dismissCount: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "install_tap",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount
            )
        )
    }

    fun trackInstallDismiss(appVersionCode: Int?, dismissCount: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "install_dismissed",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount
            )
        )
    }

    fun trackInstallImpression(appVersionCode: Int?, dismissCount: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "install_impression",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount
            )
        )
    }

    // Download Actions
    fun trackDownloadTap(appVersionCode: Int?, dismissCount: Int, downloadCode: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "download_tap",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount,
                "download_code" to downloadCode
            )
        )
    }

    /**
     * The action value it logs is "download_dismissed", not "download_declined".
     */
    fun trackDownloadDeclined(appVersionCode: Int?, dismissCount: Int, downloadCode: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "download_dismissed",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount,
                "download_code" to downloadCode
            )
        )
    }

    fun trackDownloadFailed(appVersionCode: Int?, dismissCount: Int, downloadCode: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "download_failed",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount,
                "download_code" to downloadCode
            )
        )
    }

    /**
     * It sends the same fields as trackDownloadFailed and differs only in the action value,
     * "download_failed_unknown".
     */
    fun trackDownloadFailedUnknown(appVersionCode: Int?, dismissCount: Int, downloadCode: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "download_failed_unknown",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount,
                "download_code" to downloadCode
            )
        )
    }

    fun trackDownloadImpression(appVersionCode: Int, dismissCount: Int) {
        analyticsTracker.trackEvent(
            "update_prompt",
            mapOf(
                "update_prompt_action" to "download_impression",
                "target_app_version" to getTargetAppVersion(appVersionCode),
                "target_app_version_code" to appVersionCode,
                "dismiss_count" to dismissCount,
            )
        )
    }
}
