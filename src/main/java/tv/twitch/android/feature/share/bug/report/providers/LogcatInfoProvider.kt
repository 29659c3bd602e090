/*
 * Dumps the current logcat buffer into a temp cache file and exposes it through shared object
 * state. debugInfoBodyText must run first, because debugInfoFile only returns what that call
 * stored. The provider is enabled only when bug reporting is enabled.
 */
package tv.twitch.android.feature.share.bug.report.providers

import android.content.Context
import java.io.File
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.DebugInfoProvider
import tv.twitch.android.util.ToastUtil

object LogcatInfoProvider: DebugInfoProvider {
    private var logcatFile: File? = null

    override fun debugInfoBodyText(context: Context): String {
        // null the file out before running the command
        logcatFile = null
        val file = File.createTempFile("logcat-", ".txt", context.cacheDir)
        try {
            // The -d flag makes logcat dump and exit, and waitFor blocks the calling thread until
            // it does. If the command fails, a toast is shown and the empty temp file is still
            // attached.
            Runtime.getRuntime().exec("logcat -d -f ${file.absolutePath}").waitFor()
        } catch (e: Exception) {
            ToastUtil.create(context).showToast("Unable to grab Logcat logs!")
        }
        logcatFile = file
        return "See attached file: ${logcatFile?.name}"
    }

    override fun debugInfoTitleText(): String = "Logcat Output"

    override fun debugInfoFile(context: Context): File? = logcatFile

    override fun isEnabled(): Boolean = BuildConfigUtil.bugReportingEnabled()
}
