/*
 * On Android 11 and later, gives WebView a data directory suffix named after the current process.
 * The process name is found by matching this process id among the running app processes. A flag
 * limits the attempt to once per process, and any exception from setting the suffix is reported
 * rather than rethrown.
 */
package tv.twitch.android.shared.ads

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.CrashReporterUtil

object Android11WebViewFix {
    /**
     * Set before the attempt, so a failed attempt is not retried.
     */
    private var isDataDirectorySet = false

    private fun getProcessName(context: Context): String? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return null
        // Returns null when the process list or a matching entry is missing.
        return runningAppProcesses.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    private fun setWebViewDataDirectory(processName: String) {
        // Recorded before the attempt so any resulting report carries the process name.
        CrashReporter.setString("process_name", processName)

        try {
            // WebView accepts a suffix only before it is first initialized in the process;
            // otherwise the call throws.
            WebView.setDataDirectorySuffix(processName)
        } catch (e: Exception) {
            CrashReporterUtil.throwDebugAndLogProd(
                e,
                R.string.error_when_setting_webview_data_dir,
            )
        }
    }

    fun maybeSetWebViewDataDirectory(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val processName = getProcessName(context)
            if (processName != null) {
                if (!isDataDirectorySet) {
                    isDataDirectorySet = true
                    setWebViewDataDirectory(processName)
                }
            }
        }
    }
}
